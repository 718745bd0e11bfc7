package com.xiaomi.jr.mipay.codepay.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Host of the code-pay confirm pages: a stack of fragments in one container, the first one named
 * by the "fragment" extra (arguments in "fragmentArguments"). Popping a page hands its result to
 * the page below, under the request code it was opened with; popping the last one ends the
 * activity with that result.
 */
public class FragmentStackActivity extends AppCompatActivity {
    private final List<BaseFragment> stack = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View container = new android.widget.FrameLayout(this);
        container.setId(android.R.id.custom);
        setContentView(container);
        String name = getIntent().getStringExtra("fragment");
        if (name == null) {
            finish();
            return;
        }
        if (savedInstanceState != null) {
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored instanceof BaseFragment) {
                    stack.add((BaseFragment) restored);
                }
            }
            if (!stack.isEmpty()) {
                return;
            }
        }
        pushFragment(name, getIntent().getBundleExtra("fragmentArguments"));
    }

    public void pushFragment(String name, Bundle arguments) {
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), name);
        fragment.setArguments(arguments);
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!stack.isEmpty()) {
            transaction.hide(stack.get(stack.size() - 1));
        }
        stack.add(fragment);
        transaction.add(android.R.id.custom, fragment, name).commitNow();
    }

    public void popFragment() {
        if (stack.isEmpty()) {
            return;
        }
        BaseFragment top = stack.remove(stack.size() - 1);
        if (stack.isEmpty()) {
            setResult(top.getResultCode(), top.getResultData());
            finish();
            return;
        }
        Fragment below = stack.get(stack.size() - 1);
        getSupportFragmentManager().beginTransaction().remove(top).show(below).commitNow();
        below.onActivityResult(top.getRequestCode(), top.getResultCode(), top.getResultData());
    }

    @Override
    public void onBackPressed() {
        popFragment();
    }
}
