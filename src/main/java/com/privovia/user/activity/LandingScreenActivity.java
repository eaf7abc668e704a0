package com.privovia.user.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.privovia.R;
import com.privovia.base.BaseActivity;
import com.privovia.user.adapter.BannerAdapter;

/**
 * Where a guest is sent to sign in: the banner carousel, then sign in or create an account (both
 * screens also offer the Facebook, Google and LinkedIn sign-in).
 */
public class LandingScreenActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_screen);

        ViewPager bannerPager = findViewById(R.id.banner_view_pager);
        bannerPager.setAdapter(new BannerAdapter(getSupportFragmentManager()));
        findViewById(R.id.landing_sign_in_button).setOnClickListener(this);
        findViewById(R.id.landing_sign_up_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.landing_sign_in_button) {
            startActivity(SignInActivity.newInstance(this));
        } else {
            startActivity(SignUpActivity.newInstance(this));
        }
    }
}
