/*
 * Lets the user pick female or male; the choice writes code 3 or 2 into the shared profile data,
 * matching ProfileGenderEnum, then tells the host activity with key "gender". Click listeners are
 * attached only while resumed, and the host must implement BaseActivity.OnSelectionListener.
 */
package jp.cyrinix.code.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import jp.cyrinix.code.R;
import jp.cyrinix.code.model.CODE;

public class GenderSelectFragment extends Fragment implements View.OnClickListener {
    public BaseActivity.OnSelectionListener listener;

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.listener = (BaseActivity.OnSelectionListener) activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.button_gender_female) {
            CODE.getProfile().getProfileData().sex_id = 3;
            // The value passed is always 0; the chosen gender travels only through the profile's
            // sex_id.
            this.listener.onSelected("gender", 0);
        } else if (id == R.id.button_gender_male) {
            CODE.getProfile().getProfileData().sex_id = 2;
            this.listener.onSelected("gender", 0);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Records a view event each time the view is created, which can happen more than once per
        // fragment.
        CODE.getEventTracker().trackEvent(getClass(), null);
        return inflater.inflate(R.layout.fragment_gender_select, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        // With listeners removed on pause, taps between pause and resume do nothing, so listener
        // is not reached after onDetach clears it.
        getView().findViewById(R.id.button_gender_male).setOnClickListener(null);
        getView().findViewById(R.id.button_gender_female).setOnClickListener(null);
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        getView().findViewById(R.id.button_gender_male).setOnClickListener(this);
        getView().findViewById(R.id.button_gender_female).setOnClickListener(this);
    }
}
