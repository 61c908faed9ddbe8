package br.com.draroren.wfapp.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import br.com.draroren.wfapp.R;
import br.com.draroren.wfapp.tutorial.TutorialEighthFragment;
import br.com.draroren.wfapp.tutorial.TutorialFifthFragment;
import br.com.draroren.wfapp.tutorial.TutorialFirstFragment;
import br.com.draroren.wfapp.tutorial.TutorialFourthFragment;
import br.com.draroren.wfapp.tutorial.TutorialSecondFragment;
import br.com.draroren.wfapp.tutorial.TutorialSeventhFragment;
import br.com.draroren.wfapp.tutorial.TutorialSixthFragment;
import br.com.draroren.wfapp.tutorial.TutorialThirdFragment;

import com.viewpagerindicator.CirclePageIndicator;

public class TutorialActivity extends FragmentActivity {

    private ViewPager pager;
    private PagerAdapter pagerAdapter;
    private int indicatorRadius;
    private int indicatorPadding;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tutorial);

        indicatorRadius = 0;
        indicatorPadding = 0;

        pager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);

        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        switch (densityDpi) {
            case 120:
                indicatorRadius = 5;
                indicatorPadding = 0;
                break;
            case 160:
                indicatorRadius = 5;
                indicatorPadding = 0;
                break;
            case 240:
                indicatorRadius = 5;
                indicatorPadding = 40;
                break;
            case 320:
                indicatorRadius = 9;
                indicatorPadding = 32;
                break;
            case 480:
            default:
                indicatorRadius = 9;
                indicatorPadding = 40;
                break;
        }

        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);

        indicator.setPadding(0, indicatorPadding, 0, 0);
        indicator.setRadius(indicatorRadius);
        indicator.setStrokeWidth(2);

        indicator.setViewPager(pager);
    }

    private class TutorialPagerAdapter extends FragmentPagerAdapter {
        public TutorialPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;

            switch (position){

                case 0:
                    fragment = new TutorialFirstFragment();
                    break;
                case 1:
                    fragment = new TutorialSecondFragment();
                    break;
                case 2:
                    fragment = new TutorialThirdFragment();
                    break;
                case 3:
                    fragment = new TutorialFourthFragment();
                    break;
                case 4:
                    fragment = new TutorialFifthFragment();
                    break;
                case 5:
                    fragment = new TutorialSixthFragment();
                    break;
                case 6:
                    fragment = new TutorialSeventhFragment();
                    break;
                case 7:
                    fragment = new TutorialEighthFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 8;
        }
    }
}
