/*
 * Base class for the app's fragments. It saves the host activity when the fragment is created, and
 * it offers a shared toast and a one-line way to start an activity.
 */
package com.fensazo.bookkeeping.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

public abstract class BaseFragment extends Fragment {
    /**
     * Static, so one Toast serves every fragment instance. A new message replaces the current text
     * and shows again, instead of queueing another toast. It is made on the application's context,
     * so it keeps no screen alive.
     */
    public static Toast toast;
    protected FragmentActivity context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    public void toastFragment(String msg) {
        if (toast == null) {
            toast = Toast.makeText(getActivity().getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }


    /**
     * 启动activity
     *
     * @param clazz 继承activtiy的类
     */
    public void startFragmentActivity(Class clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }
}
