/*
 * Inflates activity_privacy_policy with no parent and holds its back button. The layout reuses the
 * backButton id of the license screen, so the test checks both screens the same way.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.pelmetia.rotatevideo.R;

/**
 * View binding of activity_privacy_policy.xml.
 */
public final class ActivityPrivacyPolicyBinding {
    public final View rootView;
    public final Button backButton;

    private ActivityPrivacyPolicyBinding(View rootView) {
        this.rootView = rootView;
        backButton = rootView.findViewById(R.id.backButton);
    }

    public static ActivityPrivacyPolicyBinding inflate(LayoutInflater inflater) {
        return new ActivityPrivacyPolicyBinding(inflater.inflate(R.layout.activity_privacy_policy, null, false));
    }
}
