/*
 * Takes a text body and a name from the launching intent and shows them in editable mail fields.
 * The user can then send the fields through the platform share chooser, or write the body to a
 * .txt file at the external storage root. Two image buttons leave this screen: one opens About,
 * and the other opens Gold_Fish and finishes this activity.
 */
package com.bravitra.firefish.goldfish;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class SendMail extends Activity implements View.OnClickListener {
	String body;
	String text_name;
	private EditText emailTo;
	private EditText emailSubject;
	private EditText emailBody;
	private Button btnSend,btnSaveFile;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sendmail);
		Intent it=getIntent();
		body=it.getStringExtra("body");
		text_name=it.getStringExtra("text_name");

		// 메일 정보 입력
		emailTo   = findViewById(R.id.editTxtTo);
		emailSubject  = findViewById(R.id.editTxtSubject);
		emailBody = findViewById(R.id.editTxtBody);

		btnSend = findViewById(R.id.btnEmailSend);
		btnSaveFile = findViewById(R.id.btnSDSave);	

		ImageView   img_Btn01 = findViewById(R.id.img_Btn01);
		ImageView   img_Btn02 = findViewById(R.id.img_Btn02);

		img_Btn01.setOnClickListener(this);
		img_Btn02.setOnClickListener(this);


		// 기본 정보 입력
		emailSubject.setText(text_name +".txt");
		emailBody.setText(body);

		btnSend.setOnClickListener(this);
		btnSaveFile.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {   
		case R.id.img_Btn01:
            startActivity(new Intent(this,   
                    About.class));        	
        	break;
		case R.id.img_Btn02:
            startActivity(new Intent(this,   
                    Gold_Fish.class));        
            finish();
        	break;
		case R.id.btnEmailSend: sendEmail();
		break;
		case R.id.btnSDSave: saveFileToSD() ;
		break;		
		}
	}

	protected void sendEmail() { 

		// EXTRA_EMAIL takes a String array, so the single typed address is wrapped in a
		// one-element array.
		String[] mailto = {emailTo.getText().toString() };

		// 안드로이드에 기본 내장 되어 있는 전송 모듈을 사용함.
		Intent sendIntent = new Intent(Intent.ACTION_SEND);

		sendIntent.putExtra(Intent.EXTRA_EMAIL, mailto);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject.getText().toString());
		sendIntent.putExtra(Intent.EXTRA_TEXT, emailBody.getText().toString());
		sendIntent.setType("text/plain");
		// The chooser lets the user pick any app that accepts a text/plain ACTION_SEND.
		startActivity(Intent.createChooser(sendIntent, "MySendMail"));
	}

	public void saveFileToSD(){
		    
		try{ 
			File root = Environment.getExternalStorageDirectory();
			// The file name comes from the subject field as currently edited, replacing the name
			// from the intent.
			text_name=emailSubject.getText().toString();	
			if(text_name.length()==0 || text_name.equals(""))
				text_name="temp";     
			// The default subject already ends in .txt, which is added below.
			if (text_name.endsWith(".txt")) text_name=text_name.substring(0, text_name.length()-4);

			// When the root cannot be written, nothing is saved and no dialog appears.
			if (root.canWrite()){
				File file = new File(root,text_name +".txt");
				FileWriter writer = new FileWriter(file);
				BufferedWriter out = new BufferedWriter(writer);
				try {
					// Writes the body received from the intent, not the text in the body field; a
					// null body yields an empty file.
					out.write(body == null ? "" : body);
				} finally {
					out.close();
				}

				new AlertDialog.Builder(this)
		        .setIcon(R.drawable.icon)
		        .setTitle("저장완료")
		        .setMessage("SD카드에 " +text_name+".txt" +" 로 저장되었습니다" )       
		        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int whichButton) {

		            }
		        })
		        .show();  	
			}
		} catch (IOException e) {  
			// Write failures are only logged; the user sees no message.
			Log.e("에러", "Could  not  write  file  " + e.getMessage()); 
		}

	}

}
