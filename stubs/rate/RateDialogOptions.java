// Stand-in for the rate-prompt library's dialog options.
package rate;

public final class RateDialogOptions {
    public boolean showNeutralButton = true;
}
