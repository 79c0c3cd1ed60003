/*
 * Shows a help screen with pictures in a horizontal scroller and a caption, and snaps the scroll
 * to one of three page positions after each touch is released. A Handler loop re-posts itself
 * every millisecond and checks a flag set by the scroller's touch listener. The title music in
 * Global.MediaPlayer is released on pause unless the user leaves with the resume button or Back,
 * and is recreated on the next resume.
 */
package jp.co.evbelio.flower.android.activity;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class HelpActivity extends Activity implements OnClickListener{

  private LinearLayout clientView;
  private TextView textView_help;
  private RelativeLayout relativeLayout;
  private HorizontalScrollView horizontalScrollView;
  private Button button_resume;
  private TickHandler tickHandler;
  /**
   * Set by the touch listener on up or cancel and cleared by onTick, so each release causes one
   * snap.
   */
  private static Boolean upFlag;
  /**
   * True after onPause has released the player, so onResume knows it must create a new one.
   */
  private Boolean bgmReleaseFlag;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    clientView = new LinearLayout(this);
    clientView.setOrientation(LinearLayout.VERTICAL);
    clientView.setGravity(Gravity.CENTER_HORIZONTAL);
    clientView.setBackgroundColor(0xff000000);
    ViewGroup rootLayout = (ViewGroup)((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.help, null);
    clientView.addView(rootLayout, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
    button_resume = (Button)clientView.findViewById(R.id.button_resume);
    relativeLayout = (RelativeLayout)clientView.findViewById(R.id.relativeLayout_container);
    horizontalScrollView = (HorizontalScrollView)clientView.findViewById(R.id.horizontalScrollView_pic);
    textView_help = (TextView)clientView.findViewById(R.id.textView_help);
    // Top padding is half the space left after the fixed content height in pixels, which centers
    // the content vertically.
    int padding = (int)((getResources().getDisplayMetrics().heightPixels - (Define.DEFAULT_HEIGHT_DP * Global.Display_DP)) * 0.5);
    relativeLayout.setPadding(0, padding, 0, 0);
    bgmReleaseFlag = false;
    upFlag = false;
    // Reset so that leaving by any path other than the resume button or Back releases the music in
    // onPause.
    Global.HelpSeamlessFlag = false;

    super.onCreate(savedInstanceState);
    setContentView(clientView);
  }

  @Override
  public void onResume() {
    super.onResume();
    button_resume.setOnClickListener(this);
    // On the first resume this is false, so the player already in Global.MediaPlayer keeps
    // playing.
    if(bgmReleaseFlag){
      Global.MediaPlayer = MediaPlayer.create(HelpActivity.this, R.raw.music_title);
      Global.MediaPlayer.setOnPreparedListener(new OnPreparedListener(){
        public void onPrepared(MediaPlayer mediaPlayer) {
          mediaPlayer.start();
          mediaPlayer.setLooping(true);
        }
      });
      // With sound turned off, the music still plays but at zero volume.
      if(Global.ConfigSound){
        Global.MediaPlayer.setVolume(1.0f, 1.0f);
      }else{
        Global.MediaPlayer.setVolume(0.0f, 0.0f);
      }
      bgmReleaseFlag = false;
    }
    tickHandler = new TickHandler();
    // A delay of zero starts the tick loop at once.
    tickHandler.sleep(0);
    horizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
          case MotionEvent.ACTION_UP:
            upFlag = true;
            break;
          case MotionEvent.ACTION_CANCEL:
            upFlag = true;
            break;
        }
        // Returning false lets the scroller still handle the touch itself.
        return false;
      }
    });
  }

  @Override
  public void onPause() {
    super.onPause();
    button_resume.setOnClickListener(null);
    // The seamless flag means the user is going back to the previous screen, so the music keeps
    // playing there.
    if(!Global.HelpSeamlessFlag){
      Global.MediaPlayer.release();
      bgmReleaseFlag = true;
    }
    // Since onTick re-posts only while this is non-null, clearing it ends the loop after at most
    // one more tick.
    tickHandler = null;
    horizontalScrollView.setOnTouchListener(null);
  }

  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.button_resume:
        // Set before finish so that the onPause that follows skips releasing the music.
        Global.HelpSeamlessFlag = true;
        HelpActivity.this.finish();
        break;
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return false;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch(keyCode){
      case KeyEvent.KEYCODE_BACK:
        // Back still falls through to the default handling below.
        Global.HelpSeamlessFlag = true;
        break;
    }
    return super.onKeyDown(keyCode, event);
  }

  public void onTick(){
    // Snap the scroll to the nearest help page once the touch has ended
    if(upFlag){
      upFlag = false;
      // Thresholds are in pixels. A scroll below the first threshold snaps to picture 1, below the
      // second to picture 2, and anything else to picture 3.
      if(horizontalScrollView.getScrollX() < (Define.HELP_CHANGEPOS1_DP * Global.Display_DP)){
        horizontalScrollView.smoothScrollTo((int)(Define.HELP_SET_POS_PIC1_DP * Global.Display_DP), 0);
        textView_help.setText(R.string.help_1);
      }else if(horizontalScrollView.getScrollX() < (Define.HELP_CHANGEPOS2_DP * Global.Display_DP)){
        horizontalScrollView.smoothScrollTo((int)(Define.HELP_SET_POS_PIC2_DP * Global.Display_DP), 0);
        textView_help.setText(R.string.help_2);
      }else{
        horizontalScrollView.smoothScrollTo((int)(Define.HELP_SET_POS_PIC3_DP * Global.Display_DP), 0);
        textView_help.setText(R.string.help_3);
      }
    }
    if(tickHandler != null){
      tickHandler.sleep(1);
    }
  }

  public class TickHandler extends Handler{
    public void handleMessage(Message msg){
      onTick();
    }
    public void sleep(long delayMills){
      // Clearing any pending tick first keeps at most one tick message queued.
      removeMessages(0);
      sendMessageDelayed(obtainMessage(0), delayMills);
    }
  }

}
