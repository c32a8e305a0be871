/*
 * Stand-in for the ad library's activity for the compatibility-pack (fragment) style
 * (nsdevStdAdLibrary2 is not served by any registry reachable here): the same members as
 * NSDEV_adViewStdActivity.
 */
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

public class NSDEV_adViewFragmentStdActivity extends NSDEV_adViewStdActivity {
}
