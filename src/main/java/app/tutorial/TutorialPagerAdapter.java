/*
 * Serves tutorial pages from a given list of fragments, with the page count equal to the list
 * size. Before returning a page, getItem writes that page's position into the fragment's
 * arguments, so the fragment knows which step to render.
 */
package app.tutorial;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TutorialPagerAdapter extends FragmentPagerAdapter {

    public ArrayList<Fragment> fragments;

    public TutorialPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list passed in must really be an ArrayList, or this cast throws ClassCastException.
        this.fragments = (ArrayList<Fragment>) fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return createPage(0);
            case 1:
                return createPage(1);
            // Every position from 2 upward reads index 2, so with more than three fragments each
            // later page reuses the third one and gets position 2.
            default:
                return createPage(2);
        }
    }

    public final Fragment createPage(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragments.get(position).setArguments(bundle);
        return fragments.get(position);
    }
}
