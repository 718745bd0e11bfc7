/*
 * A lifecycle decorator extended with fragment hooks for attach, detach, view creation and
 * activity creation.
 */
package com.norlatix.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public interface FragmentDecorator extends LifecycleDecorator {

    void onAttach(Activity activity);

    void onDetach();

    void onActivityCreated(Bundle savedInstanceState);

    void onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

}
