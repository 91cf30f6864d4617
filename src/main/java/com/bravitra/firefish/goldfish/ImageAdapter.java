/*
 * Supplies the cells of a month grid. init turns the selected year and month into a weekday
 * offset, a day count and a cell total, all held in iDate, and getView hands out one CustomImage
 * per position. The first seven positions draw weekday labels, later positions map to days of the
 * month through the offset, and cells outside the month stay plain white. Each in-month cell
 * builds a Solar2Lular and a Person for its date and draws the day number, the l_day value and two
 * characters picked by sajuPillars. init must run before getCount or getView, and the constructor
 * calls it.
 */
package com.bravitra.firefish.goldfish;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.Calendar;

class ImageAdapter extends BaseAdapter {
    private Context mContext;
    
    Calendar calendar;
    
    public static final int         NONE  = -99;
    public static final int         I_SDAY  = 0; // 시작일 인덱스
    public static final int         I_CDAY  = 1; // 해달 월 총일수 인덱스
    public static final int         I_TODAY  = 2; // 일(Day) 인덱스
    public static final int         I_TOTAL  = 3; // 전체 그려질 총일수 인덱스
    public static final int         HOUR   = 3; // 시(Hour) 인덱스
    public static final int         MIN     = 4; // 분(Minute) 인덱스
    public static final int         SEC     = 5; // 초(Second)  인덱스
    /**
     * Holds values at I_SDAY, I_CDAY, I_TODAY and I_TOTAL; init replaces the array, and each
     * CustomImage keeps a reference to whichever array was current when getView built it.
     */
    int[]            iDate;
    int igelki_day;
    int iColumnWidth;
    
    int iSltYear,iSltMonth,iSltDay;
    
    int iTotalDays=0;
    
    /**
     * Index 0 is unused so a 1-based month indexes directly. The February entry is rewritten by
     * init for each year.
     */
    int[]  iMonthDays = {0,31,28,31,30,31,30,31,31,30,31,30,31};
	
	/**
	 * date must hold year, 1-based month and day at indexes 0..2. iColumnWidth is the column
	 * width in pixels.
	 */
	public ImageAdapter(Context c,int[] date,int igelki,int iColumnWidth) {
		mContext    = c;
		iSltYear = date[0];
		iSltMonth = date[1];
		iSltDay = date[2];
		igelki_day = igelki;
		this.iColumnWidth = iColumnWidth;
		
		
		init();
	}

	
	public void init() {
		
		calendar = Calendar.getInstance();
		
        iDate = new int[I_TOTAL + 1];        

        // Calendar.MONTH is 0-based, hence the +1 when comparing with the 1-based iSltMonth;
        // outside the current month I_TODAY is NONE.
        if (iSltYear == calendar.get(Calendar.YEAR) && iSltMonth == (calendar.get(Calendar.MONTH)+1))
            iDate[I_TODAY] = calendar.get(Calendar.DATE);
        else
            iDate[I_TODAY] = NONE;
            
        // Moves to day 1 of the selected month; the month argument is 0-based, so iSltMonth-1.
        calendar.set(iSltYear,iSltMonth-1, 1);
        
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so the offset is 0 for a Sunday start and 6 for
        // a Saturday start, which is the number of blank cells before day 1.
        iDate[I_SDAY] = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // Gregorian leap rule: 2024 and 2000 give 29, 1900 gives 28.
        if (iSltYear%4==0 && (iSltYear%100)!=0 || iSltYear%400==0)  
            iMonthDays[2] = 29;  
        else  
            iMonthDays[2] = 28;
        
        iDate[I_CDAY] = iMonthDays[iSltMonth];

        // Example: a 31-day month starting on Wednesday gives 3+31=34, rounded up to 35 to fill
        // whole weeks.
        iTotalDays = iDate[I_SDAY] + iDate[I_CDAY];
        
        if ( iTotalDays%7 != 0 ) 
            iTotalDays += 7-iTotalDays%7;
        
        // Adds the seven weekday header cells, so the example ends at 42 cells.
        iTotalDays = iTotalDays + 7;        
        
        iDate[I_TOTAL] = iTotalDays;
		
	}
	
    @Override
    public int getCount() {
    	return iTotalDays;
    }

    
    @Override
    public Object getItem(int position) {
        return position;
    }

    
    @Override
    public long getItemId(int position) {
        return position;
    }

    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomImage imageView;
        // A recycled convertView is returned as it is only when it was built for this position,
        // so it must be a CustomImage built by this adapter.
        if (convertView == null || ((CustomImage) convertView).pos != position) {  // if it's not recycled, initialize some attributes
        	// A fresh cell captures the current iDate, the year, the month, igelki_day and the
        	// column width.
        	imageView = new CustomImage(mContext,position,iDate,iSltYear,iSltMonth,igelki_day,iColumnWidth);
        }else {
        	imageView = (CustomImage) convertView;
        }
        
        return imageView;
    }

    
    /**
     * pos decides the role of the cell: 0..6 is a weekday label, and 7 and up is a day slot offset
     * by the header row.
     */
    public class CustomImage extends ImageView {
        public static final int         NONE  = -99;

        public static final int         I_SDAY  = 0; // 시작일 인덱스
        public static final int         I_CDAY  = 1; // 해달 월 총일수 인덱스
        public static final int         I_TODAY  = 2; // 일(Day) 인덱스
     
        int pos = 0;
        
        public int[] gDate;
        /**
         * Holds the year and the 1-based month at indexes 0 and 1 for the Solar2Lular conversion
         * in onDraw.
         */
        public int[] cDate = new int[2]; 
        /**
         * Stays null unless onDraw has drawn an in-month day. MonthCalendar checks it to decide
         * whether a tap picks a date.
         */
        Solar2Lular solar2Lular;
        Person mPerson;
        int realDay;
        int igelki_day;
        int iColumnWidth;
        
        String[] sWeek = {"일","월","화","수","목","금","토"};
        
        Bitmap[] sky = new Bitmap[10];
        Bitmap[] ground = new Bitmap[12];
        
        Resources res = getResources(); 
        
        
        public CustomImage(Context context, AttributeSet attr) {
            super(context,attr);                     
        }

        public CustomImage(Context context,int position, int[] iDate,int iColumnWidth) {
            super(context);
            pos = position;
            
            gDate = iDate;
            this.iColumnWidth = iColumnWidth;
            setLayoutParams(new AbsListView.LayoutParams(iColumnWidth, 50));
        }
        
        public CustomImage(Context context,int position, int[] iDate, int iSltYear,int iSltMonth,int igelki_day,int iColumnWidth ) {
            super(context);
            pos = position;
            
            gDate = iDate;
            cDate[0] = iSltYear;
            cDate[1] = iSltMonth;
            this.igelki_day = igelki_day;
            this.iColumnWidth = iColumnWidth;
            
            // Header cells are 20 px tall and day cells are 50 px tall.
            if (pos < 7 ) 
            	setLayoutParams(new AbsListView.LayoutParams(iColumnWidth, 20));
            else
            	setLayoutParams(new AbsListView.LayoutParams(iColumnWidth, 50));
        }
        
        @Override
        public void onDraw(Canvas canvas) {	
        	super.onDraw(canvas);
        	
        	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        	
        	paint.setColor(Color.BLACK);
        	
        	canvas.drawColor(Color.WHITE);
        	
        	int day = 0;
        	
            if (pos < 7 ) {
            	
            	paint.setTextAlign(Align.CENTER);
            	
            	// Position 0 is drawn in red and position 6 in dark blue (0xFF000080).
            	if ( pos == 0 )
            		paint.setColor(Color.RED);
            	else if(pos == 6 )
            		paint.setColor(0xFF000080);
            	else 
            		paint.setColor(Color.BLACK);	
            	
            	// The baseline 10 - (ascent+descent)/2 centres the label vertically on y=10, the
            	// middle of the 20 px header row.
            	FontMetrics fm = paint.getFontMetrics();
				float x = iColumnWidth/2;
				float y = 10 - (fm.ascent + fm.descent) / 2;            	
            	canvas.drawText(sWeek[pos], x, y, paint);
            }else {
            	
            	// Example: with I_SDAY 3, pos 10 gives day 3 and realDay 1; pos 7..9 give days
            	// 0..2, which are below I_SDAY, so those cells stay blank.
            	day = pos - 7;
        		realDay = day - gDate[I_SDAY] + 1;

        		
        		if ( day >= gDate[I_SDAY]){
        			
        			// Leaves the trailing cells blank: with I_SDAY 3 and I_CDAY 31, day 33 is the
        			// last one drawn, as realDay 31.
        			if ( (day -  gDate[I_SDAY]) < gDate[I_CDAY] ) {
        				
        				// The yellow fill comes before any text, so the number is drawn on top of
        				// it.
        				if ( realDay == this.igelki_day )
        					canvas.drawColor(Color.YELLOW);
        				
        				if (day%7 == 0 )
    						day = 0;
    					else
        					day = day%7;

    					paint.setTextSize(18);
        				canvas.drawText(realDay+"", 0, 20, paint);
        				
        				
        				// 음력표시
						Paint mpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
						mpaint.setColor(Color.RED);
						mpaint.setTextSize(18);
						// Converts the cell's solar date using Constants.YANG; only l_day, l_month
						// and leapyes are read here.
						solar2Lular = new Solar2Lular(cDate[0],cDate[1],realDay,Constants.YANG);
						// When l_day is 1 the month is shown as well, prefixed when leapyes is 1.
						// It is drawn 45 px from the right edge instead of 25 px to fit the longer
						// text.
						if (solar2Lular.l_day == 1 ) {
							String regular;
							if ( solar2Lular.leapyes == 1 )
								regular = "윤";
							else
								regular = "";
							
							// 일이 1일때는 월과 같이 표시한다.
							canvas.drawText(regular+solar2Lular.l_month+"/"+solar2Lular.l_day, iColumnWidth-45, 45, mpaint);
						}else	canvas.drawText(solar2Lular.l_day+"", iColumnWidth-25, 45, mpaint);
						
						// 간지표시
						mPerson = new Person(solar2Lular,10,10,Constants.MAN);
						
						// These local arrays hide the Bitmap fields of the same names. ground has
						// 13 entries, so an index of 12 still resolves.
						String[] sky = {"甲","乙","丙","丁","戊","己","庚","辛","壬","癸"};
						String[] ground = {"子","丑","寅","卯","辰","巳","午","未","申","酉","戌","亥","다음날子"};
						
						paint.setColor(Color.BLUE);
						// Drawn on the same baseline as the day number, a third of the way across.
						// The paint still carries text size 18 from above.
						canvas.drawText(sky[mPerson.sajuPillars[4]]+""+ground[mPerson.sajuPillars[5]], iColumnWidth/3, 20, paint);
						
        			}
        		}
            }

        }
        
        
        public void displayImageJangi()  {
        }
        
        
        /**
         * Decodes a drawable resource into a new Bitmap through this view's Resources.
         */
        public Bitmap getImage(int resource)  {
    		return BitmapFactory.decodeResource(getResources(), resource);
    	}
        
        public Bitmap resizeImage(Bitmap bitmap, int width, int height) {
    		// Passing true turns on filtering, which gives smoother results when the bitmap is
    		// scaled.
    		return Bitmap.createScaledBitmap(bitmap, width, height, true);
    	}

    }
}
