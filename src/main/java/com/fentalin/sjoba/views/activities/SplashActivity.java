/*
 * Shows a splash and then routes the user. After a 3 s delay the hidden views appear and the logo
 * grows from 30% to full size about its centre over 2 s. When that scale ends, a non-empty
 * "LOGGEDIN" value sends the user to MainActivity, otherwise to PhoneAuthenticateActivity, and the
 * splash finishes either way. The Lottie listener only logs animation events.
 */
package com.fentalin.sjoba.views.activities;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.fentalin.sjoba.R;
import com.fentalin.sjoba.Utils.Singleton;

public class SplashActivity extends AppCompatActivity {

    private ImageView view;
    private LinearLayout lltexts, llanim;
    private LottieAnimationView animationView;
    private TextView bottomtext;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        // Asks for a 32-bit RGBA window format once the window is attached.
        window.setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlue));

        setContentView(R.layout.activity_splash);

        view = findViewById(R.id.imageView1);
        lltexts = findViewById(R.id.lltexts);
        animationView = findViewById(R.id.animation_view);
        bottomtext = findViewById(R.id.bottomtext);
        llanim = findViewById(R.id.llanim);

        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Log.e("Animation:", "start");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.e("Animation:", "end");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Log.e("Animation:", "cancel");
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Log.e("Animation:", "repeat");
            }
        });

        // The no-argument Handler posts to the looper of the current thread, so the views are
        // changed on the UI thread 3000 ms after creation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                llanim.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                lltexts.setVisibility(View.VISIBLE);
                bottomtext.setVisibility(View.VISIBLE);
                startImageAnim();
            }
        }, 3000);


    }

    private void startImageAnim() {
        // Scales both axes from 0.3 to 1.0, with the pivot at half the view's own width and
        // height, so the logo grows from its centre.
        ScaleAnimation animScale = new ScaleAnimation(0.3f, 1.0f, 0.3f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animScale.setDuration(2000);
        // setAnimation plus start runs the scale when the view is next drawn, so the splash lasts
        // about 3 s + 2 s = 5 s before navigating.
        view.setAnimation(animScale);
        animScale.start();
        lltexts.setVisibility(View.VISIBLE);
        animScale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // TextUtils.isEmpty is true for both null and "", so a missing "LOGGEDIN" value
                // leads to the login screen.
                if (!TextUtils.isEmpty(Singleton.getinstance().getValue(SplashActivity.this, "LOGGEDIN"))) {
                    Intent homeIntent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(homeIntent);
                    finish();
                } else {
                    Intent loginIntent = new Intent(SplashActivity.this, PhoneAuthenticateActivity.class);
                    startActivity(loginIntent);
                    finish();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

}
