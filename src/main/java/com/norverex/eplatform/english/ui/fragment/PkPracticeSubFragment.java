/*
 * Shows a fixed practice sub-page: onCreateView only inflates its layout against the container
 * without attaching it, and the fragment manager adds it.
 */
package com.norverex.eplatform.english.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norverex.eplatform.english.R;

public class PkPracticeSubFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pk_practice_sub,container,false);
    }
}
