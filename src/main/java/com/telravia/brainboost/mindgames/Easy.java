/*
 * Runs a timed memory-matching round against a second player's score: a 10-second pre-round
 * countdown, then a 30-second round on a 4x4 grid of face-down buttons that hold eight image
 * pairs. onCreate sets up the music, views and pre-round countdown, and when that countdown
 * reaches zero it starts the round timer and builds the board with newGame. Clicks go through
 * ButtonListener, which turns up to two cards and, 700 ms after the second one, has
 * UpdateCardsHandler run checkCards on the main thread to score the pair or flip it back. Both
 * countdowns share handler1 and counter1, and the round timer saves the scores and opens
 * ResultActivity when it ends.
 */
package com.telravia.brainboost.mindgames;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.telravia.brainboost.mindgames.util.AdMobUtils;
import com.telravia.brainboost.mindgames.util.Card;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.github.lzyzsd.circleprogress.DonutProgress1;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Easy extends ActionBarActivity implements Animation.AnimationListener{

   /**
    * Grid size stays -1 until newGame sets it; loadCards and createRow read these static values.
    */
   private static int ROW_COUNT = -1;
   private static int COL_COUNT = -1;

   private Drawable backImage;
   private UpdateCardsHandler handler;
   /**
    * Face index for each slot, indexed [column][row] to match the button id; after loadCards each
    * value from 0 to 7 appears exactly twice.
    */
   private int[][] cards;
   /**
    * The turned cards waiting for a check; while both are non-null, clicks are ignored until
    * checkCards clears them.
    */
   private Card firstCard, seconedCard;
   private ButtonListener buttonListener;	
   /**
    * Static lock shared by the click path, the timer task and the handler, so the pending-card
    * fields are read and cleared in one step.
    */
   private static Object lock = new Object();
   private Context context;
   private List<Drawable> images;
   private TableLayout mainTable;
   ImageView playerleftheaderbtn,playerrightheaderbtn;
   DonutProgress donutprogress;
   DonutProgress1 donutprogress1;
   TextView time;
   RelativeLayout processlay;
   CircularImageView playerimag1,playerimg2;
   TextView mplayername1,mplayername2,mplayerscore1,mplayerscore2,roundtext,tv,tvleval;
   MyCountDownTimer2 myCountDownTimer2;
   int dispHeight;
   RelativeLayout mainlayoutrel;
   Animation animZoomIn, animZoomOut,zoomout;
   Bitmap bmp2,bmp1;
   Runnable counter1;
   /**
    * Pairs matched on the current board; reaching 8 means a 4x4 board is cleared.
    */
   int count=0;
   ImageButton back;
   TableLayout tableLayout;
   /**
    * Round length in milliseconds, which MyCount counts down in one-second steps.
    */
   private final long starttime=30000;
   MyCount counter=new MyCount(starttime,1000);
   AdMobUtils ad;
   int i=0;
    MediaPlayer right,wrong,mp;
   SQLiteDatabase db;
   SharedPreferences preferences;
   Handler hand=new Handler();
   Boolean flag;
   Handler handler1=new Handler();
   /**
    * This player's score, static and so shared by every instance; it is reset in onCreate and at
    * round start, and it rises by 5 for each matched pair.
    */
   static int scoremaths=0;
    /**
     * Last opponent score seen by MyCount, used to choose the tick or cross icon; onDestroy resets
     * it to 0.
     */
    static int checkscore=0;
   long s1;
   public int str;
   public int str1;

   @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	   getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.easy);
       preferences = PreferenceManager.getDefaultSharedPreferences(this);
       // The "flag" preference, true by default, decides whether the looping background music
       // plays.
       flag = preferences.getBoolean("flag", true);
       right = MediaPlayer.create(getApplicationContext(), R.raw.click);
       wrong = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
       mp = MediaPlayer.create(getApplicationContext(), R.raw.backs);
       // The call listener pauses the music while a call rings or is active.
       ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(
               phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
       if (flag) {
           mp.setLooping(true);

           mp.start();
       } else {
           mp.pause();
       }
		time = (TextView) findViewById(R.id.time);
				
		ActionBar actionbar = getSupportActionBar();
		actionbar.hide();
		ad = new AdMobUtils(this);
		ad.loadBanner(R.id.adView);
		

		playerimag1=(CircularImageView)findViewById(R.id.mplayername1img);
	 playerimg2=(CircularImageView)findViewById(R.id.mplayername2img);
	 mplayername1    =(TextView)findViewById(R.id.mplayername1);
	 mplayername2    =(TextView)findViewById(R.id.mplayername2);
	 mplayerscore1   =(TextView)findViewById(R.id.mplayerscore1);
	 mplayerscore2   =(TextView)findViewById(R.id.mplayerscore2);
     tableLayout=(TableLayout)findViewById(R.id.TableLayout03);
	 roundtext       =(TextView)findViewById(R.id.roundtext);
	 processlay      =(RelativeLayout)findViewById(R.id.processlay);
         donutprogress = (DonutProgress) findViewById(R.id.donut_progress1);
         donutprogress1 = (DonutProgress1) findViewById(R.id.donut_progress2);
	 playerleftheaderbtn=(ImageView)findViewById(R.id.playerleftheaderbtn);
	 playerrightheaderbtn=(ImageView)findViewById(R.id.playerrightheaderbtn);
	 mainlayoutrel=(RelativeLayout)findViewById(R.id.mainlayoutrel);
	 zoomout = AnimationUtils.loadAnimation(this, R.anim.zoom_in1);
	 Display display = getWindowManager().getDefaultDisplay(); 
        // Display height in pixels picks the card size in createImageButton.
        dispHeight=display.getHeight();
     // Created here on the main thread, so messages sent to it from the Timer thread make
     // checkCards run on the main thread.
     handler = new UpdateCardsHandler();
	   
		loadImages();

		backImage = getResources().getDrawable(R.drawable.card_back);

		buttonListener = new ButtonListener();

       
	
        mainTable = (TableLayout) findViewById(R.id.TableLayout03);

		context = mainTable.getContext();

        // Counts 10 000 ms in 1000 ms steps: the first tick fires after one second and shows 10,
        // and the round starts on the eleventh tick, once the time left reaches zero.
        myCountDownTimer2 = new MyCountDownTimer2(10000, 1000);
        myCountDownTimer2.Start();


                // Clears any static score left by an earlier instance and shows it in the second
                // score field.
                scoremaths = 0;
                mplayerscore2.setText(""+scoremaths);





	}

    /**
     * Turns a card for each click unless two cards are already waiting for checkCards.
     */
    class ButtonListener implements View.OnClickListener 
    {
    	
			@Override
			public void onClick(View v) 
			{
				synchronized (lock) {
                    if (firstCard == null || seconedCard==null) {
                        int id = v.getId();
                        Log.i("id", "id=" + id);
                        // Decodes the id set by createImageButton as 100*x+y: id 302 gives x = 3
                        // and y = 2.
                        int x = id / 100;
                        Log.i("x", "x=" + x);

                        int y = id % 100;
                        Log.i("y", "y=" + y);
                        Log.i("Button", "Button=" + v);
                        turnCard((Button) v, x, y);
                    }
                }
			}

    	/**
    	 * Shows the card's face, taken from images by its face index, and records it as the first
    	 * card, or as the second card when a different card is picked; a second card schedules the
    	 * check 700 ms later so both faces stay visible in between.
    	 */
    	private 
    	void turnCard(Button button, int x, int y){

    		animZoomIn = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_in);
    		animZoomOut = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_out);
    		
    		button.setAnimation(animZoomOut);
    		// show the face of the turned card
			button.setBackgroundDrawable(images.get(cards[x][y]));
			
    		button.setAnimation(animZoomIn);

    	   if(firstCard==null){
		   firstCard=new Card(button,x,y);
	   }
	   else if(firstCard.x==x && firstCard.y==y){
		   // same card clicked twice, ignore
	   }else{		   

		   seconedCard = new Card(button,x,y);

        // The Timer runs one task: it sends message 0 to handler and then cancels the Timer.
        final Timer timer = new Timer(false);
        TimerTask tt = new TimerTask() {
        
             @Override
             public void run() {
                 try{
                      synchronized (lock) {
                           // Handing the check to handler moves it off the Timer thread onto the
                           // main thread, where views may be changed.
                           handler.sendEmptyMessage(0);
                      }
                 }catch(Exception e){
                      Log.e("E1", e.getMessage());
                 }
                 // its one task done, the timer's thread ends
                 timer.cancel();
             }
       };
         timer.schedule(tt, 700);
	   }
    	}
    }
    /**
     * Face index i in cards maps to images.get(i), so this list needs one drawable per pair, which
     * is eight for a 4x4 board.
     */
    private void loadImages() 
    {
		images = new ArrayList<Drawable>();

		images.add(this.getResources().getDrawable(R.drawable.card_1));
		images.add(this.getResources().getDrawable(R.drawable.card_2));
		images.add(this.getResources().getDrawable(R.drawable.card_3));
		images.add(this.getResources().getDrawable(R.drawable.card_4));
		images.add(this.getResources().getDrawable(R.drawable.card_5));
		images.add(this.getResources().getDrawable(R.drawable.card_6));
		images.add(this.getResources().getDrawable(R.drawable.card_7));
		images.add(this.getResources().getDrawable(R.drawable.card_8));
	}
    class UpdateCardsHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            synchronized (lock) {
                checkCards();
            }
        }
    };
    /**
     * Needs both pending cards set; it is reached only through the Timer after a second card is
     * turned.
     */
    public void checkCards() 
    {
		// A match plays the click sound, adds 5 points, shows the tick icon, passes this score
		// plus the stored p1colorcore and p1mathscore values to Splash.onUpdateNextpeerJAVA, and
		// locks both buttons face up.
		if(cards[seconedCard.x][seconedCard.y] == cards[firstCard.x][firstCard.y])
        {
            right.start();
            scoremaths+=5;
            playerleftheaderbtn.setVisibility(View.VISIBLE);
            AnimationEffect.Headereffect(playerleftheaderbtn,zoomout,R.drawable.correct_icon);
            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            int p1t1 = pref.getInt("p1colorcore", 0);
            int p1t2 = pref.getInt("p1mathscore", 0);
            Splash.onUpdateNextpeerJAVA(Easy.this, scoremaths+p1t1+p1t2);
            Splash.onupdatescore(scoremaths);
            mplayerscore1.setText(scoremaths+"");
            firstCard.button.setVisibility(View.VISIBLE);
			seconedCard.button.setVisibility(View.VISIBLE);
			firstCard.button.setClickable(false);
			seconedCard.button.setClickable(false);
            count++;

		}else {
            // A mismatch plays the wrong sound and turns both cards face down again.
            wrong.start();
            seconedCard.button.setBackgroundDrawable(backImage);
			firstCard.button.setBackgroundDrawable(backImage);
		}
        // A 4x4 board holds eight pairs, so eight matches means it is cleared, and a freshly
        // shuffled board replaces it while the round timer keeps running.
        if (count == 8) {
            newGame(4, 4);

        }
		// Clearing both fields lets ButtonListener accept clicks again.
		firstCard = null;
		seconedCard = null;
	}
    
	/**
	 * Takes c columns and r rows, replaces the content of TableRow03 with a new TableLayout of
	 * button rows, deals faces and resets the match count; c*r must be even for loadCards to form
	 * pairs.
	 */
	private void newGame(int c ,int r) 
	{
	        System.out.println("Click");
		
		ROW_COUNT = r;
		COL_COUNT = c;
		
		// Allocated before loadCards fills it; the [columns][rows] order matches the x,y decoding
		// of button ids.
		cards = new int[COL_COUNT][ROW_COUNT];
		
		TableRow tr = (TableRow)findViewById(R.id.TableRow03);
		
		tr.removeAllViews();
		
        mainTable = new TableLayout(context);

		tr.addView(mainTable);
		tr.setPadding(0, 0, 0, 0);
		
		for (int y = 0; y < ROW_COUNT; y++) {
			mainTable.addView(createRow(y));
		}
		
		// Only firstCard is cleared here; when checkCards calls this method, it clears both fields
		// right afterwards.
		firstCard = null;
		
		loadCards();
                count=0;
	}

	/**
	 * Deals pairs by drawing the numbers 0 to size-1 from a list one at a time, at random indexes,
	 * and storing each as number % (size/2), so on a 16-slot board every face from 0 to 7 lands in
	 * exactly two slots.
	 */
	private void loadCards()
    {
        try
        {
            int size = ROW_COUNT * COL_COUNT;

            ArrayList<Integer> list = new ArrayList<Integer>();

            for(int i = 0 ; i < size ; i++)
            {
                list.add(i);
            }

            Random r = new Random();

            for(int i = size-1 ; i >= 0; i--)
            {
                int t = 0;

                if(i > 0)
                {
                    // nextInt(i) returns 0 to i-1 while the list holds i+1 numbers; at i = 0 the
                    // single remaining number is taken at index 0.
                    t = r.nextInt(i);
                }

                t = list.remove(t).intValue();

                // Slot i maps to column i % COL_COUNT and row i / COL_COUNT: with 4 columns, slot
                // 6 is cards[2][1], and drawn number 13 gives face 13 % 8 = 5, the same face as
                // number 5.
                cards[i % COL_COUNT][i / COL_COUNT] = t % (size / 2);

                Log.i("loadCards()","card["+ i % COL_COUNT +"]["+ i / COL_COUNT+"]="+cards[i % COL_COUNT][i / COL_COUNT]);
            }
        }
        catch (Exception e)
        {
            // An exception is only logged, and slots not yet dealt stay 0 in the newly allocated
            // array.
            Log.e("loadCards()", e+"");
        }

    }


    /**
     * Builds one horizontally centred row holding COL_COUNT buttons for row y.
     */
    private TableRow createRow(int y) 
    {

        TableRow row = new TableRow(context);

        row.setHorizontalGravity(Gravity.CENTER);

        for(int x = 0 ; x < COL_COUNT ; x++)
        {
            row.addView(createImageButton(x,y));
        }

        return row;
    }

    @SuppressLint("NewApi")
    private View createImageButton(int x, int y)
    {
        Button button = new Button(context);
        button.setBackgroundDrawable(backImage);
        // the id encodes the grid position, decoded in ButtonListener
        button.setId(100*x+y);

        // Screens taller than 800 pixels get 120-pixel cards and others get 100-pixel cards; these
        // are raw pixel sizes passed to setWidth and setHeight.
        if (dispHeight > 800) {

            button.setWidth(120);
            button.setHeight(120);

        } else {
            button.setWidth(100);
            button.setHeight(100);
        }
        button.setOnClickListener(buttonListener );

        return button;
    }

    /**
     * Back opens CustomDialogClass instead of leaving, because super is not called;
     * setCancelable(false) stops the dialog from being dismissed by back.
     */
    @Override
	public void onBackPressed() {

        CustomDialogClass cdd=new CustomDialogClass(Easy.this);
        cdd.setCancelable(false);
        cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cdd.show();

	}
 @Override
    protected void onPause()
    {
        super.onPause();
        mp.pause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        try {
            // Player pictures are read from the app's private files named by StaticId; if a read
            // fails, the exception is printed and the bitmap keeps its previous value, which is
            // null on the first resume.
            FileInputStream is = openFileInput(StaticId.IMAGEPATH1);
            bmp1 = BitmapFactory.decodeStream(is);
            is.close();
            FileInputStream is1 = openFileInput(StaticId.IMAGEPATH2);
            bmp2 = BitmapFactory.decodeStream(is1);
            is1.close();
        } catch (Exception e) {
            e.printStackTrace();
        }



        mplayername1.setText(StaticId.NAMEP1);
        mplayername2.setText(StaticId.NAMEP2);
        playerimag1.setImageBitmap(bmp1);
        playerimg2.setImageBitmap(bmp2);
        // The flag is read again so a change made while the activity was paused takes effect here.
        flag=preferences.getBoolean("flag",true);
        if(flag){
            mp.start();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        System.out.println("Finish Succesfully1");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Off before mp is released, since the listener touches it.
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(
                phoneStateListener, PhoneStateListener.LISTEN_NONE);
        // Resets the opponent-score tracking and removes whichever countdown runnable counter1
        // holds from handler1, so no later tick touches views after destroy.
        checkscore=0;
        handler1.removeCallbacks(counter1);
        if (mp.isPlaying()) {
            mp.stop();
        }
        mp.release();
    }

    PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Ringing and off-hook both pause the music, and only if it is playing; the null check
            // covers a missing player.
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                if (mp != null && mp.isPlaying()) {
                    mp.pause();
                }
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                // nothing to do when the call ends
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                if (mp != null && mp.isPlaying()) {
                    mp.pause();
                }

            }

            super.onCallStateChanged(state, incomingNumber);
        }
    };

    /* countdown before the round starts */
    public class MyCountDownTimer2 {

        int i = 0;
        /**
         * Whole seconds left, shown on donutprogress1.
         */
        int progress = 0;
        private long millisInFuture;
        private long countDownInterval;

        public  MyCountDownTimer2 (long pMillisInFuture, long pCountDownInterval) {
            this.millisInFuture = pMillisInFuture;
            this.countDownInterval = pCountDownInterval;
        }


        /**
         * Replaces handler1 and counter1 with a runnable that reposts itself every
         * countDownInterval; while time remains it shows the seconds left and subtracts one
         * interval, and at zero it reveals the board and starts the round.
         */
        public void Start() {
            handler1 =new Handler();
            Log.v("status", "starting");

            counter1 = new Runnable()
            {
                @Override
                public void run()
                    {

                    if (MyCountDownTimer2.this.millisInFuture <= 0) {
                        Log.v("status", "done");



                        // At zero the countdown widgets hide, the round ring and the board show,
                        // the score resets, and a 30-second MyCount starts before newGame deals
                        // the first board; this branch does not repost, so counter1 now refers to
                        // MyCount's runnable.
                        mainlayoutrel.setBackgroundColor(getResources().getColor(R.color.matchup_background));
                        donutprogress.setVisibility(View.VISIBLE);
                        donutprogress1.setVisibility(View.GONE);
                        time.setText("Time");
                        processlay.setVisibility(View.GONE);
                        tableLayout.setVisibility(View.VISIBLE);
                        roundtext.setVisibility(View.GONE);
                        scoremaths=0;
                        mplayerscore2.setText(""+scoremaths);

                        MyCount counter=new MyCount(starttime,1000);
                        counter.Start();
                        newGame(4,4);
                        time.setText("Time");


                    } else {

                        time.setText("Start IN");
                        // Reports a score of 0 to Splash on every pre-round tick.
                        Splash.onupdatescore(0);
                        // With 10 000 ms left this gives 10 and a ring value of 100; with 1000 ms
                        // left it gives 1 and a ring value of 10.
                        progress=(int )(MyCountDownTimer2.this.millisInFuture)/1000;

                        donutprogress1.setProgress(progress*10);
                        MyCountDownTimer2.this.millisInFuture -= countDownInterval;

                        handler1.postDelayed(this, countDownInterval);
                    }
                }
            };

            handler1.postDelayed(counter1, countDownInterval);
        }
    }



    /* countdown of the running round */

    public class MyCount {

        int progress=0;
        private long millisInFuture;
        private long countDownInterval;

        public  MyCount (long pMillisInFuture, long pCountDownInterval) {
            this.millisInFuture = pMillisInFuture;
            this.countDownInterval = pCountDownInterval;
        }

        /**
         * Follows the same self-reposting pattern as the pre-round countdown; each tick updates
         * the ring and the opponent's score, and the final tick saves the scores and leaves.
         */
        public void Start() {
            handler1 =new Handler();
            Log.v("status", "starting");

            counter1 = new Runnable()
            {
                @Override
                public void run()
                {

                    if (MyCount.this.millisInFuture <= 0) {
                        Log.v("status", "done");
                        // The opponent's score comes from the App instance's getscore.
                        int s=((App) Easy.this.getApplication()).getscore();
                        SharedPreferences preferences1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences1.edit();
                        // Both final scores are committed to MyPref synchronously, before finish
                        // and before ResultActivity is started.
                        editor.putInt("p1matchscore", scoremaths);
                        editor.putInt("p2matchscore", s);
                        editor.commit();

                        int p1t1 = preferences1.getInt("p1colorcore", 0);
                        int p1t2 = preferences1.getInt("p1mathscore", 0);
                        // Passes the same combined total used for each match, this score plus
                        // p1colorcore and p1mathscore.
                        Splash.onStopNextpeerJAVA(scoremaths+p1t1+p1t2);
                        finish();
                        Intent inte=new Intent(Easy.this,ResultActivity.class);
                        startActivity(inte);

                    } else {

                        progress=(int )(MyCount.this.millisInFuture)/1000;
                        Log.v("status", Long.toString(progress) + " seconds remain");
                        MyCount.this.millisInFuture -= countDownInterval;
                        // progress times 3.33 maps 30 seconds to 99 and 1 second to 3 after
                        // truncation, so the ring empties as the round runs.
                        donutprogress.setProgress((int) ((progress) * 3.33f));
                        int s=((App) Easy.this.getApplication()).getscore();
                        mplayerscore2.setText(s+"");
                        // When the opponent's score rises, the tick icon shows; when it falls, the
                        // cross icon shows; when it is unchanged, the icon is left as it is.
                        // checkscore then takes the new value.
                        if(s>checkscore){
                            checkscore=s;
                            playerrightheaderbtn.setVisibility(View.VISIBLE);
                            AnimationEffect.Headereffect(playerrightheaderbtn, zoomout, R.drawable.correct_icon);
                        }
                        else
                        {
                            if(s<checkscore){
                                checkscore=s;
                                playerrightheaderbtn.setVisibility(View.VISIBLE);
                                AnimationEffect.Headereffect(playerrightheaderbtn, zoomout, R.drawable.cross_icon);


                            }
                        }
                        handler1.postDelayed(this, countDownInterval);

                    }
                }
            };

            handler1.postDelayed(counter1, countDownInterval);
        }



    }

    /**
     * The three animation callbacks are empty, so the activity does nothing on animation events.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
