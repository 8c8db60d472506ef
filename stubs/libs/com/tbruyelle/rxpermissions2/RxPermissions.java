/* Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, 0.9.x-style Activity constructor), written
 * from this app's calls: request(..) emits true at once when every permission is granted, otherwise
 * asks Android from a headless fragment and emits whether all were granted. */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * One value, then completes. An Activity that is not a FragmentActivity can't hear the answer:
     * it is asked and false is emitted.
     */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            boolean granted = true;
            for (String permission : permissions) {
                granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            }
            // An Activity that is not a FragmentActivity gets false at once here, even if the user
            // then grants. RxPermissions 0.9.x asks from a headless fragment on any Activity and
            // emits the user's answer.
            if (granted || !(activity instanceof FragmentActivity)) {
                if (!granted) {
                    ActivityCompat.requestPermissions(activity, permissions, 0x5250);
                }
                emitter.onNext(granted);
                emitter.onComplete();
                return;
            }
            PermissionFragment fragment = new PermissionFragment();
            fragment.permissions = permissions;
            fragment.emitter = emitter;
            FragmentTransaction transaction = ((FragmentActivity) activity).getSupportFragmentManager()
                    .beginTransaction().add(fragment, "rxpermissions");
            try {
                transaction.commitNowAllowingStateLoss();
            } catch (IllegalStateException busy) {
                transaction.commitAllowingStateLoss();
            }
        });
    }

    /**
     * Headless fragment asking for the permissions once it is created. Public with a no-arg
     * constructor so the FragmentManager can recreate it; a recreated one just removes itself.
     */
    public static class PermissionFragment extends Fragment {

        private String[] permissions;
        private ObservableEmitter<Boolean> emitter;
        private final ActivityResultLauncher<String[]> launcher =
                registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::deliver);

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (emitter == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                launcher.launch(permissions);
            }
        }

        private void deliver(Map<String, Boolean> results) {
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (emitter != null) {
                emitter.onNext(!results.isEmpty() && !results.containsValue(false));
                emitter.onComplete();
                emitter = null;
            }
        }
    }
}
