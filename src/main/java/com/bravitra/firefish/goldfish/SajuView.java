package com.bravitra.firefish.goldfish;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 사주정보를 리소스에 저장된 그림으로 표시해주는 화면
 *
 */
public class SajuView extends View {

	/**
	 * onDraw draws nothing while this is null; both setData overloads assign it.
	 */
	public Person person;  //사주 정보에 대한 다중 팔라 클래스 

	// 운양 정보 출력을 위한 스트링 변수
	String yunyangText;   
	boolean showYunyang;

	// 겔키 정보 출력 변수
	String gelkiText;      
	boolean showGelki;

	// 살룡법 정보 출력 변수
	String salyungText;  
	boolean showSalyung;

	// 사주원국 출력 옵션값
	boolean  showYymmddhh; /// 사주 정보 출력 여부(시분년월)
	boolean  showSipSin10; /// 십신 출력 여부
	boolean  showJijanggan; /// 지장간 출력 여부
	boolean  showWonSung12; //  12운성 출력 여부
	boolean  showSinSal12;  ///  신살자 출력 여부
	// 대운 정보 출력 여부(1~80년)
	boolean  showDaewon;

	//기타 정보 출력 여부 (미사용)
	boolean  showExtra;

    // 위치 이동을 위한  섹션의 하단의 Y 좌표값)
	float    sectionBottomY;

	/// 팔라를 리소스 그림으로 대응 시키는 천간/지지 비트맵 테이블
	Bitmap [] ganBitmaps = new Bitmap[10];
	Bitmap [] jiBitmaps = new Bitmap[12];

	// 지장간 정보(일간별로 지지를 대입)
	String[][] jijangganTable={
			{"壬","--","癸"},{"癸","辛","己"},{"戊","丙","甲"},{"甲","--","乙"},
			{"乙","癸","戊"},{"戊","庚","丙"},{"丙","己","丁"},{"丁","乙","己"},
			{"戊","壬","庚"},{"庚","--","辛"},{"辛","丁","戊"},{"戊","甲","壬"}
	};


	/**
	 * Set from ganBitmaps[1] on every draw. All layout is measured in these halves, so every gan
	 * and ji bitmap is taken to be the same size.
	 */
	int bitmapHalfWidth;	 // 한문 비트맵의 폭/2 
	int bitmapHalfHeight;   // 한문 비트맵의 높이/2


	Bitmap backBox;
	Resources resources;

	/***
	 * 생성자 , 비트맵을 읽는다.    
	 * @param context 화면 
	 * @param attrs 속성 설정
	 */
	public SajuView(Context context, AttributeSet attrs) {
        super(context, attrs);

        resources = this.getResources();
        
		// Decoded once per view. Drawing indexes these arrays directly by pillar value: stems 0 to
		// 9, branches 0 to 11.
		ganBitmaps[0] = BitmapFactory.decodeResource(resources,R.drawable.gan_0);
		ganBitmaps[1] = BitmapFactory.decodeResource(resources,R.drawable.gan_1);
		ganBitmaps[2] = BitmapFactory.decodeResource(resources,R.drawable.gan_2);
		ganBitmaps[3] = BitmapFactory.decodeResource(resources,R.drawable.gan_3);
		ganBitmaps[4] = BitmapFactory.decodeResource(resources,R.drawable.gan_4);
		ganBitmaps[5] = BitmapFactory.decodeResource(resources,R.drawable.gan_5);
		ganBitmaps[6] = BitmapFactory.decodeResource(resources,R.drawable.gan_6);
		ganBitmaps[7] = BitmapFactory.decodeResource(resources,R.drawable.gan_7);
		ganBitmaps[8] = BitmapFactory.decodeResource(resources,R.drawable.gan_8);
		ganBitmaps[9] = BitmapFactory.decodeResource(resources,R.drawable.gan_9);

		jiBitmaps[0] = BitmapFactory.decodeResource(resources,R.drawable.ji_00);
		jiBitmaps[1] = BitmapFactory.decodeResource(resources,R.drawable.ji_01);
		jiBitmaps[2] = BitmapFactory.decodeResource(resources,R.drawable.ji_02);
		jiBitmaps[3] = BitmapFactory.decodeResource(resources,R.drawable.ji_03);
		jiBitmaps[4] = BitmapFactory.decodeResource(resources,R.drawable.ji_04);
		jiBitmaps[5] = BitmapFactory.decodeResource(resources,R.drawable.ji_05);
		jiBitmaps[6] = BitmapFactory.decodeResource(resources,R.drawable.ji_06);
		jiBitmaps[7] = BitmapFactory.decodeResource(resources,R.drawable.ji_07);
		jiBitmaps[8] = BitmapFactory.decodeResource(resources,R.drawable.ji_08);
		jiBitmaps[9] = BitmapFactory.decodeResource(resources,R.drawable.ji_09);
		jiBitmaps[10] = BitmapFactory.decodeResource(resources,R.drawable.ji_10);
		jiBitmaps[11] = BitmapFactory.decodeResource(resources,R.drawable.ji_11);

		backBox = BitmapFactory.decodeResource(resources,R.drawable.backbox);

	}

	/*********************************************************************************************
	 * 사주 정보화면을 그린다.
	 * 화면 그리기 순서
	 * 운양, 겔키, 살룡, 시분년월일, 팔라, 십신, 지장간, 12운성, 신살자, 대운
	 * @param 그래픽스 캔버스 
	 ********************************************************************************************/
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		// With no Person even the white background is skipped.
		if(person == null) 
			return;

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);		
		paint.setTextSize(18);

		int width = getWidth(); 
		int height = getHeight(); 


		bitmapHalfWidth =ganBitmaps[1].getWidth() /2;
		bitmapHalfHeight= ganBitmaps[1].getHeight()/2;
		
		canvas.drawColor(Color.WHITE);// 화면지우기		
		
		float location_x = 5; 
		float location_y = 20;


		// Unless all three text lines are shown, a quarter bitmap height of top margin is added;
		// with halfH 40 that adds 20.
		if(!(showYunyang && showGelki && showSalyung))
			location_y += bitmapHalfHeight / 2; 

		if(showYunyang) {
			display_str_yunyang(canvas, location_x, location_y, paint);
			location_y += bitmapHalfHeight;
		}
		
		if(showGelki) {
			display_str_gelki(canvas, location_x, location_y, paint);
			location_y += bitmapHalfHeight;
		}
		
		if(showSalyung) {
			display_str_salyung(canvas, location_x,location_y, paint, showGelki);
			location_y += bitmapHalfHeight;
		}


		///  한자 비트맵 사용시 폰트 크기를 갱신해 계산할것   //////
		paint.setTextSize(bitmapHalfWidth);

		// 사주 원국 중심위치 x값 , 년 기준( 4위치)  , 대운 위치 중심값
		float saju_location_x = width / 2 - bitmapHalfWidth * 4;
		// The pillars span 4 columns of 2*halfW and the daewoon row spans 8. With width 480 and
		// halfW 30, the pillars sit at 120..360 and the daewoon row at 0..480.
		float daewoon_location_x = width / 2 - bitmapHalfWidth * 8;
		
		location_y += bitmapHalfHeight / 2;
		
	    if(showYymmddhh) {
	      display_str_yymmddhh(canvas, saju_location_x, location_y, paint, showSipSin10);
	    }
 
	    display_sajupalja(canvas, saju_location_x, location_y, paint);	   

	    // Gan bitmaps sit at y+halfH and ji bitmaps at y+3halfH, each 2*halfH tall, so the ji row
	    // ends at y+5halfH; a quarter bitmap gap is added. With halfH 40 and y 100 this gives 320.
	    sectionBottomY = 5*bitmapHalfHeight +location_y + bitmapHalfHeight / 2;

		// 각 섹션은 그린 뒤 sectionBottomY 를 다음 칸으로 옮긴다
		if(showSipSin10) {
			// The field is read at each call, and each section method moves it down by
			// bitmapHalfHeight. Enabled sections stack, and disabled ones leave no gap.
			display_getSipSin10(canvas, saju_location_x, location_y,sectionBottomY);
		}
		if(showJijanggan) {
			display_jijanggan(canvas, saju_location_x, location_y,sectionBottomY);

		}
		if(showWonSung12) {
			display_getWonSung12(canvas, saju_location_x, location_y,sectionBottomY);
		}
		if(showSinSal12) {
			display_getSinSal12(canvas, saju_location_x, location_y,sectionBottomY);
		}
		// Placed at a fixed 10 half-heights below location_y, whatever sections are shown. Its
		// paint may already have been resized by display_str_yymmddhh.
		if(showDaewon) {
			display_getDaewon(canvas, daewoon_location_x, location_y, paint);
		}

	}
	/******************************************************************************************
	 * 운양 정보를 표시한다 일반 텍스트 방식인데 비트맵으로 교체도 무방함.
	 * @param 그래픽스 캔버스 
	 * @param 시작위치 x
	 * @param 시작위치 y
	 * @param 글쓰기 ->색상,폰트,크기등이 결정되어 넘어옴 
	 *******************************************************************************************/

	/* 운양정보를 표시한다*/
	public void display_str_yunyang(Canvas canvas, float location_x, float location_y, Paint paint) {
		canvas.drawText(yunyangText, location_x,  location_y,paint);	 
	}
	/******************************************************************************************
	 * 겔키정보를 표시한다
	 * @param 그래픽스 캔버스 
	 * @param 시작위치 x
	 * @param 시작위치 y
	 * @param 글쓰기
	 *******************************************************************************************/
	/* 겔키정보를 표시한다*/
	public void display_str_gelki(Canvas canvas, float location_x, float location_y, Paint paint) {
		canvas.drawText(gelkiText, location_x, location_y, paint);	  
	}
	/******************************************************************************************
	 * 살룡법 정보를 표시한다
	 * @param 그래픽스 캔버스 
	 * @param 시작위치 x
	 * @param 시작위치 y
	 * @param 글쓰기
	 * @param 겔키 표시 여부 (사용하지 않음)
	 *******************************************************************************************/
	/* 살룡정보를 표시한다*/
	public void display_str_salyung(Canvas canvas, float location_x, float location_y, Paint paint, boolean showGelki) {
		canvas.drawText(salyungText, location_x, location_y, paint);	  
	}
	/******************************************************************************************
	 * 시분년월일 정보를 표시한다
	 * @param 그래픽스 캔버스 
	 * @param 시작위치 x
	 * @param 시작위치 y
	 * @param 글쓰기
	 * @param 십신 표시 여부, 표시하지 않으면 반 칸 아래에 출력 
	 *******************************************************************************************/
	/* 시분년월일 문자자를 표시한다*/
	public void display_str_yymmddhh(Canvas canvas, float location_x, float location_y, Paint paint1, boolean flag) {

		// With no sipsin row above the stems, the labels drop by a quarter bitmap height.
		if(!flag)
			location_y += bitmapHalfHeight / 2;

		// This changes the caller's paint, which onDraw later passes to display_getDaewon.
		paint1.setTextSize(bitmapHalfHeight);

		canvas.drawText("  時  ", location_x,  location_y,paint1);
		canvas.drawText("  日  ", location_x + bitmapHalfWidth * 2,  location_y,paint1);
		canvas.drawText("  月  ", location_x + bitmapHalfWidth * 4,  location_y, paint1);
		canvas.drawText("  年  ", location_x + bitmapHalfWidth * 6,  location_y, paint1);
	}

	/******************************************************************************************
	 * 사주 원국를 표시한다
	 * @param 그래픽스 캔버스 
	 * @param 원국 시작위치 사주 년 위치값
	 * @param 원국 시작위치 안쪽 년 위치값
	 * @param 글쓰기
	 *******************************************************************************************/
	/* 사주 팔자 비트맵을 표시한다*/
	public void display_sajupalja(Canvas canvas, float location_x, float location_y, Paint paint) {
		// Even indices are stems and odd indices are branches. The pairs 6/7, 4/5, 2/3 and 0/1 run
		// left to right under the 時 日 月 年 labels.
		canvas.drawBitmap(ganBitmaps[person.sajuPillars[6]], location_x,                bitmapHalfHeight +location_y, null);
		canvas.drawBitmap(ganBitmaps[person.sajuPillars[4]], location_x + bitmapHalfWidth *2, bitmapHalfHeight +location_y, null);
		canvas.drawBitmap(ganBitmaps[person.sajuPillars[2]], location_x + bitmapHalfWidth * 4, bitmapHalfHeight +location_y, null);
		canvas.drawBitmap(ganBitmaps[person.sajuPillars[0]], location_x + bitmapHalfWidth * 6, bitmapHalfHeight +location_y, null);
		canvas.drawBitmap(jiBitmaps[person.sajuPillars[7]],  location_x,                bitmapHalfHeight * 3 +location_y, null);
		canvas.drawBitmap(jiBitmaps[person.sajuPillars[5]],  location_x + bitmapHalfWidth *2, bitmapHalfHeight * 3 + location_y , null);
		canvas.drawBitmap(jiBitmaps[person.sajuPillars[3]],  location_x + bitmapHalfWidth * 4, bitmapHalfHeight * 3 + location_y , null);
		canvas.drawBitmap(jiBitmaps[person.sajuPillars[1]],  location_x + bitmapHalfWidth * 6, bitmapHalfHeight * 3 + location_y , null);
	}

	
	/******************************************************************************************
	 * 십신 정보를 표시한다
	 * @param 그래픽스 캔버스 
	 * @param 시작위치 x   
	 * @param 시작위치 y
	 * @param 출력위치 사주원국을 두번째 칸부터 출력함
	 *******************************************************************************************/
	public void display_getSipSin10(Canvas canvas, float location_x, float sectionStartY,float sectionEndY) {

			int i=0; 
			Paint mpaint = new Paint(); 
			mpaint.setTextSize(16); 

			// One backBox is drawn in the band above the stems and one behind the row under the
			// branches.
			canvas.drawBitmap(backBox,location_x, sectionStartY, null);  
			canvas.drawBitmap(backBox,location_x, sectionEndY-bitmapHalfHeight/2, null);  
			
			location_x += x_offset(mpaint,"재");

			// Stems 6, 4, 2, 0 run left to right, matching display_sajupalja. The position j is
			// passed along with the value.
			for(int j=6;j>-1;j-=2){
				canvas.drawText(person.getSipSin10(person.sajuPillars[j],j), location_x+bitmapHalfWidth*2*i,  sectionStartY+bitmapHalfHeight -y_offset(mpaint) , mpaint); // 상단			
				
				i++;
			}
			i=0; 
			// Branches 7, 5, 3, 1 run left to right.
			for(int j=7;j>0;j-=2){
				canvas.drawText(person.getSipSin10(person.sajuPillars[j],j), location_x +bitmapHalfWidth*2*i, sectionEndY + y_offset(mpaint), mpaint); // 하단
				i++;
			}
			
		sectionBottomY = sectionEndY + bitmapHalfHeight;

	}
	/******************************************************************************************
	 * 지장간 정보를 표시한다.
	 * @param 그래픽스 캔버스 
	 * @param 시작위치 x  
	 * @param 출력위치 사주원국을 두번째 칸부터 출력함
	 *******************************************************************************************/
	public void display_jijanggan(Canvas canvas, float location_x, float location_y,float sectionEndY) {
		int i=0,j;
		Paint paint = new Paint(); 

		canvas.drawBitmap(backBox,location_x, sectionEndY-bitmapHalfHeight/2, null);  

		// 2 px inset from each column's left edge.
		int offset=2;
		for(int k=7;k>0;k-=2)
		{
			// Three characters share a 2*halfW column at thirds. Multiplying before dividing,
			// halfW 30 gives x offsets 0, 20 and 40.
			for(j=0;j<3;j++)
			{   
				// k==3 is the third column from the left. Only its entry at sl_ji_location is red
				// at size 13, and a value outside 0..2 marks nothing.
				if(k==3 && j==person.sl_ji_location){ // 지장간 빨갸색깔로..
					Paint mpaint = new Paint();
					mpaint.setColor(Color.RED);
					mpaint.setTextSize(13); // 일단 13으로
					canvas.drawText(jijangganTable[person.sajuPillars[k]][j], location_x+bitmapHalfWidth*2*i+j*bitmapHalfWidth*2/3+offset,sectionEndY+y_offset(paint), mpaint); // 상단
				}
				else
					canvas.drawText(jijangganTable[person.sajuPillars[k]][j], location_x+bitmapHalfWidth*2*i+j*bitmapHalfWidth*2/3+offset,sectionEndY+y_offset(paint), paint); // 상단

			}
			i++;
		}
		sectionBottomY = sectionEndY + bitmapHalfHeight;
	}
	
	/******************************************************************************************
	 * 12운성정보를 표시한다.
	 * @param 그래픽스 캔버스 
	 * @param 시작위치 x  
	 * @param 출력위치 사주원국을 두번째 칸부터 출력함
	 * @param 출력위치 사주원국을 두번째 칸부터 출력함
	 *******************************************************************************************/
	public void display_getWonSung12(Canvas canvas, float location_x, float sectionStartY,float sectionEndY) {
		int i=0;
		Paint paint = new Paint();		
		paint.setTextSize(16); 

		canvas.drawBitmap(backBox,location_x, sectionEndY-bitmapHalfHeight/2, null);  
		
		// Centres two-character labels using the width of one sample character.
		location_x += x_offset(paint,"생");

		// Branches only, 7, 5, 3, 1 left to right.
		for(int j=7;j>0;j-=2){

			canvas.drawText(person.getWonSung12(person.sajuPillars[j]), location_x+bitmapHalfWidth*2*i, sectionEndY+y_offset(paint), paint);
			i++;
		}
		sectionBottomY = sectionEndY + bitmapHalfHeight;

	}
	/******************************************************************************************
	 * 신살자정보를 표시한다.
	 * @param 그래픽스 캔버스 
	 * @param 시작위치 x  
	 * @param 출력위치 사주원국을 두번째 칸부터 출력함
	 * @param 출력위치 사주원국을 두번째 칸부터 출력함
	 *******************************************************************************************/
	public void display_getSinSal12(Canvas canvas, float location_x, float sectionStartY,float sectionEndY) {
		int i=0,j;
		
		Paint paint = new Paint();		
		paint.setTextSize(16); 

		canvas.drawBitmap(backBox,location_x, sectionEndY-bitmapHalfHeight/2, null);  
		
		
		location_x += x_offset(paint,"개");
		
		for(j=7;j>0;j-=2){

			canvas.drawText(person.getSinSal12(person.sajuPillars[j]), location_x+bitmapHalfWidth*2*i, sectionEndY+y_offset(paint), paint);
			i++;
		}
		sectionBottomY = sectionEndY + bitmapHalfHeight;


	}

	/******************************************************************************************
	 * 대운정보를 표시한다.
	 * @param 그래픽스 캔버스 
	 * @param 시작위치 x  
	 * @param 출력위치 사주원국을 두번째 맨위  출력함
	 *******************************************************************************************/
	public void display_getDaewon(Canvas canvas,float location_x,float location_y,Paint paint){

		// Ages are nudged 3 px down and bitmaps 3 px up.
		int ny=3;
		int xa = x_offset(paint,"00");

		// Eight columns with the oldest leftmost: ages run from start+70 down to start+0, so
		// daewoonStartSu 3 reads 73 ... 3. Column i uses daewoonPillars 14-2i and 15-2i, so the
		// array needs 16 entries.
		for(int i=0;i<8;i++){   

			canvas.drawText("  "+(person.daewoonStartSu+70-i*10),location_x+xa+bitmapHalfWidth*2*i, location_y+bitmapHalfHeight*10+ny, paint);				

			canvas.drawBitmap(ganBitmaps[person.daewoonPillars[14-i*2]] ,location_x+bitmapHalfWidth*2*i,location_y+bitmapHalfHeight*10+ bitmapHalfHeight/2-ny, null);
			canvas.drawBitmap(jiBitmaps[person.daewoonPillars[15-i*2]], location_x+bitmapHalfWidth*2*i,location_y+bitmapHalfHeight*12+ bitmapHalfHeight/2-ny, null);

		}


	}

	/******************************************************************************************
	 * 사주 Person 설정
	 * @param Person
	 * @param 운양
	 *******************************************************************************************/

	public void setData(Person p,String sy){
		// p must be non-null because its gelki and salyung strings are read at once. The show
		// flags keep their values, all false until the other overload runs.
		person = p;
		yunyangText = sy;
		setStr_gelki(person.getStr_gelki());
		setStr_salyung(person.getStr_salyung());
		// Only schedules a redraw; onDraw runs later on the UI thread.
		invalidate(); // onDraw 다시 그리기           
	}

	/******************************************************************************************
	 * 사주 설정
	 * @param Person
	 * @param 운양
	 * @param 운양 정보 표시 여부
	 * @param 겔키 정보 표시 여부
	 * @param 살룡 정보 표시 여부
	 * @param 사주정보 표시 여부  
	 * @param 십신 정보 표시 여부
	 * @param 지장간 정보 표시 여부
	 * @param 12운성 정보 표시 여부
	 * @param 신살 정보 표시 여부
	 * @param 대운 정보 표시 여부
	 * @param 기타 정보 표시 여부
	 *******************************************************************************************/
	public void setData(Person p, String sy, boolean syunyang, boolean sgelki,  boolean ssalyung,  boolean syymmddhh, boolean ssipsin10,
			boolean sjijanggan, boolean swonsung12, boolean ssinsal12, boolean sdaewon,  boolean sextra) {

		showYunyang = syunyang;
		showGelki =sgelki;
		showSalyung = ssalyung;
		showYymmddhh =  syymmddhh;
		showSipSin10 = ssipsin10;
		showJijanggan = sjijanggan;
		showWonSung12 = swonsung12;
		showSinSal12  = ssinsal12;
		showDaewon = sdaewon;
		showExtra= sextra;

		person = p;
		yunyangText= sy;
		setStr_gelki(person.getStr_gelki());
		setStr_salyung(person.getStr_salyung());
		invalidate();           

	}



    /*******************************************************************************************
	 * X축 오프셋 문자열 "두글자" 폭 
	 * @param 그래픽스 페인트
	 * @param 문자열
	 *******************************************************************************************/
    public int x_offset(Paint mpaint,String s){
    // Rounded up, so the offset never overshoots. halfW - w centres a label twice as wide as s in
    // a 2*halfW column: halfW 30 and w 16 give 14, so a 32-wide label spans 14..46 around 30. The
    // result is negative if w exceeds halfW.
    int w=(int) Math.ceil(mpaint.measureText(s));
    return bitmapHalfWidth-w;
   }
    /*******************************************************************************************
	 * Y축 오프셋 문자열 "하나" 높이 
	 * @param 그래픽스 페인트
	 *******************************************************************************************/
    public int y_offset(Paint mpaint){
    // Truncated to int. (halfH - h)/2 centres one line in a half-bitmap band: halfH 40 and h 21
    // give 9 after integer division. The result is negative when the font is taller than the band.
    int h=(int) mpaint.getFontSpacing();
    return (bitmapHalfHeight-h)/2;
  } 
    
	public void setStr_gelki(String sgelgiv) {
		gelkiText= sgelgiv;
	}	
	public void setStr_salyung(String s_salyung) {
		salyungText= s_salyung;
	}
}
