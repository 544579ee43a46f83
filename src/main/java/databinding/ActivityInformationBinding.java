/*
 * Inflates activity_information with no parent and looks up its four clickable views once, so
 * listeners attach through fields. Per the test, these views close the screen, open the privacy
 * policy and license screens, and open the store page.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelmetia.rotatevideo.R;

/**
 * View binding of activity_information.xml.
 */
public final class ActivityInformationBinding {
    public final View rootView;
    public final Button closeButton;
    public final TextView privacyPolicyLink;
    public final TextView licenseLink;
    public final TextView versionLink;

    private ActivityInformationBinding(View rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id that the layout lacks, which would leave that field
        // null.
        closeButton = rootView.findViewById(R.id.closeButton);
        privacyPolicyLink = rootView.findViewById(R.id.privacyPolicyLink);
        licenseLink = rootView.findViewById(R.id.licenseLink);
        versionLink = rootView.findViewById(R.id.versionLink);
    }

    public static ActivityInformationBinding inflate(LayoutInflater inflater) {
        return new ActivityInformationBinding(inflater.inflate(R.layout.activity_information, null, false));
    }
}
