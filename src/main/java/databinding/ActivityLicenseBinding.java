/*
 * Inflates activity_license with no parent and holds its back button, the view whose click the
 * tests expect to finish the screen.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.pelmetia.rotatevideo.R;

/**
 * View binding of activity_license.xml.
 */
public final class ActivityLicenseBinding {
    public final View rootView;
    public final Button backButton;

    private ActivityLicenseBinding(View rootView) {
        this.rootView = rootView;
        backButton = rootView.findViewById(R.id.backButton);
    }

    public static ActivityLicenseBinding inflate(LayoutInflater inflater) {
        return new ActivityLicenseBinding(inflater.inflate(R.layout.activity_license, null, false));
    }
}
