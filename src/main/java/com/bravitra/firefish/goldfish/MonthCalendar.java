/*
 * Shows a month calendar for a year and month taken from the launching Intent, defaulting to the
 * current ones. onCreate runs getDisplayWidth, setDate, setTopView, setTopViewUpdate and
 * setGridView in that order. The views must be found before they are labelled, and
 * setTopViewUpdate computes igelki_day before setGridView passes it, with sltDate, to a new
 * ImageAdapter. Navigation buttons change sltDate and repeat the last two steps. Tapping an
 * in-month day opens Gold_Fish with that date and closes this screen.
 */
package com.bravitra.firefish.goldfish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

public class MonthCalendar extends Activity implements View.OnClickListener{
	
	Calendar            calendar;
	private GestureDetector     mGestureDetector;	
	Person mPerson;
    
	Button bPrevYear5; // 5년전
	Button bPrevYear; 
	Button bNextYear;
	Button bNextYear5; // 5년후
	Button bPrevMonth; 
	Button bNextMonth; 
	Button bReset;
	
	GridView gridview;
	
	TextView tCurrYear;
	TextView tCurrMonth;
	TextView txt_gelki;
	
	/**
	 * Year, month, day, hour, minute and second at indexes 0..5, using the HOUR, MIN and SEC
	 * constants.
	 */
	int[] currDate = new int[6];
	
	int[] sltDate = new int[3];  // 사용자가 선핵한 날짜  
	
	int igelki_day;
	
	int iColumnWidth = 0;
	
	public static final int         HOUR   = 3; // 시(Hour) 인덱스
    public static final int         MIN     = 4; // 분(Minute) 인덱스
    public static final int         SEC     = 5; // 초(Second)  인덱스
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	        
		super.onCreate(savedInstanceState);
		setContentView(R.layout.monthcalendar);		

		calendar = Calendar.getInstance();
		
		Intent intent = getIntent(); // 넘어온 인텐트를 가져온다.
		int iyear = intent.getIntExtra("year",calendar.get(Calendar.YEAR)); // first는 키값 second는 디폴트 값 
		int imonth = intent.getIntExtra("month",calendar.get(Calendar.MONTH)+1);
		
		getDisplayWidth();
		
		setDate(iyear,imonth);
		
		setTopView();
		
		setTopViewUpdate();
		
		setGridView();
		
		// All touch events on the activity go to this detector; the listener is given
		// Gold_Fish.class.
		mGestureDetector = new GestureDetector(this, new SimpleGestureListener(this, Gold_Fish.class));
        
	}
	
	
    public void getDisplayWidth() {
    	Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    	iColumnWidth = display.getWidth();
    	// Takes 42 px off and splits the rest into seven columns. A 720 px wide display gives
    	// (720-42)/7 = 96 with integer division.
    	iColumnWidth = (iColumnWidth-42)/7;

    }

    
	public void setTopView() {
		
		
        bPrevYear5 = findViewById(R.id.btn_prev_year5);
        bPrevYear = findViewById(R.id.btn_prev_year);
        tCurrYear = findViewById(R.id.tv_curr_year);
        bNextYear = findViewById(R.id.btn_next_year);
        bNextYear5 = findViewById(R.id.btn_next_year5);
        bPrevMonth = findViewById(R.id.btn_prev_month);
        tCurrMonth = findViewById(R.id.tv_curr_month);
        bNextMonth = findViewById(R.id.btn_next_month);
        txt_gelki = findViewById(R.id.txt_gelki);
        
        bPrevYear.setOnClickListener(this);
        bNextYear.setOnClickListener(this);
        bPrevYear5.setOnClickListener(this);
        bNextYear5.setOnClickListener(this);
        bPrevMonth.setOnClickListener(this);
        bNextMonth.setOnClickListener(this);
        
        ImageView img_Btn01 = findViewById(R.id.img_Btn01);
        ImageView img_Btn02 =  findViewById(R.id.img_Btn02);
		
		img_Btn01.setOnClickListener(this);
		img_Btn02.setOnClickListener(this);
		
		gridview = findViewById(R.id.gv_dayView);
        
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
			public void onItemClick(AdapterView<?> parent, View v, int position,long id) {
            	// v is always a CustomImage because the adapter returns no other type. Header and
            	// blank cells never set solar2Lular, so taps on them do nothing.
            	if ( ((ImageAdapter.CustomImage) v).solar2Lular != null ) {
	                
            		// 넘어갈 활동 지정
            		Intent i = new Intent(MonthCalendar.this,
                            Gold_Fish.class);
            		
            		// Intent에 데이터 추가
            		i.putExtra("MC_year", ((ImageAdapter.CustomImage) v).solar2Lular.s_year); // first는 키값 second는 실제값 
    	            i.putExtra("MC_month", ((ImageAdapter.CustomImage) v).solar2Lular.s_month);
    	            // The year and month come from the Solar2Lular object, and the day comes from
    	            // the cell's realDay.
    	            i.putExtra("MC_day", ((ImageAdapter.CustomImage) v).realDay);
            		
            		// 활성화
            		startActivity(i);
            		finish();
            		Toast.makeText(MonthCalendar.this, "날짜 "+ ((ImageAdapter.CustomImage) v).solar2Lular.s_year+"년"+((ImageAdapter.CustomImage) v).solar2Lular.s_month+"월"+((ImageAdapter.CustomImage) v).realDay+"일", Toast.LENGTH_SHORT).show();
            	}
            }

        });
        
    }
	
	
	
	public void setTopViewUpdate() {
		
		String[] sky = {"甲","乙","丙","丁","戊","己","庚","辛","壬","癸"};
		String[] ground = {"子","丑","寅","卯","辰","巳","午","未","申","酉","戌","亥","다음날子"};
		
		// The clamped year is written back into sltDate, so later steps start from it. For
		// example, pressing >> at 2032 gives 2037, which is shown as 2034.
		if ( sltDate[0] < 1901 )  sltDate[0] = 1901;
        if ( sltDate[0] > 2034 )  sltDate[0] = 2034; 
        
		// The Person is built for day 15 of the selected month. Pillars 0 and 1 label the year,
		// and pillars 2 and 3 label the month.
		mPerson = new Person(sltDate[0], sltDate[1], 15, 10, 10, Constants.WOMAN);
		       
		tCurrYear.setText(sltDate[0] + "년 " + sky[mPerson.sajuPillars[0]] + ground[mPerson.sajuPillars[1]]);
        
        // 5년전
        bPrevYear5.setText("<<");
        
        // 1년전
        bPrevYear.setText( (sltDate[0]-1) + "");
        
        // 1년후
        bNextYear.setText( (sltDate[0]+1) + "");
        
        // 5년후
        bNextYear5.setText(">>");
        
        
        // 현재 월
        tCurrMonth.setText(sltDate[1]+" 월" +
        		sky[mPerson.sajuPillars[2]] + ground[mPerson.sajuPillars[3]]);
        
        // 1월전
        bPrevMonth.setText(((sltDate[1]-1)==0?12:(sltDate[1]-1)) + " 월");
        
        // 1월후
        bNextMonth.setText(((sltDate[1]+1)==13?1:(sltDate[1]+1)) +" 월");		
        
        txt_gelki.setText(mPerson.getStr_gelki());
        
        // Keeps only the first decimal digit of getPreviousGelgi(), so a value of 57 gives 5.
        igelki_day = Integer.parseInt(String.valueOf(mPerson.getPreviousGelgi()).substring(0, 1));
  
	}

	// 콜백 메서드 지정

	@Override
	public void onClick(View v) {
		
		switch ( v.getId() ) {

		
	    	case R.id.img_Btn01:  // 아이콘 설명 버튼
	    		startActivity(new Intent(this, About.class));
	    		// Returns before the refresh at the end, so the grid stays unchanged.
	    		return;
	    		
	    	// Breaks rather than returns, so after finish the refresh below still runs.
	    	case R.id.img_Btn02:  // 사주풀이 버튼 
	    		startActivity(new Intent(this, Gold_Fish.class));
	    		finish();
	    		break;
	    		
	    	case R.id.btn_prev_year5:
	    		sltDate[0] -= 5;
	    		
				break;
				
			case R.id.btn_prev_year:
				sltDate[0] -= 1;
				
				break;
				
			case R.id.btn_next_year:
				sltDate[0] += 1;				
				break;
				
			case R.id.btn_next_year5:
				sltDate[0] += 5;
				break;
				
			// Month steps carry into the year: stepping back from January gives December of the
			// previous year, and the next case mirrors this.
			case R.id.btn_prev_month:
				sltDate[1] -= 1;
				if ( sltDate[1] < 1 ) {
					sltDate[1] = 12;
					sltDate[0] -= 1;
				}
				break;
				
			case R.id.btn_next_month:
				sltDate[1] += 1;
				if ( 12 < sltDate[1] ) {
					sltDate[1] = 1;
					sltDate[0] += 1;
				}
				break;		        
			
				
		}
		
		// Every click that breaks out of the switch relabels the header and builds a fresh
		// ImageAdapter from sltDate.
		setTopViewUpdate();
		setGridView();
		
	}
		
	
	public void setDate(int iyear,int imonth) {

        sltDate[0] = currDate[0] = iyear;
        sltDate[1] = currDate[1] = imonth;
        // The day always comes from today, whatever month was requested. HOUR is Calendar.HOUR,
        // the 12-hour field.
        sltDate[2] = currDate[2] = calendar.get(Calendar.DATE);
        currDate[HOUR] = calendar.get(Calendar.HOUR);
        currDate[MIN]  = calendar.get(Calendar.MINUTE);
        currDate[SEC]  = calendar.get(Calendar.SECOND);
		
	}
	
	
	public void setGridView() {
		// The adapter copies the three sltDate values when it is built, so a change to sltDate
		// needs a new adapter to show up.
		gridview.setAdapter(new ImageAdapter(this,sltDate,igelki_day,iColumnWidth));
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
	      // The detector's result is returned for every event.
	      return mGestureDetector.onTouchEvent(event);
	}
	
		
}
