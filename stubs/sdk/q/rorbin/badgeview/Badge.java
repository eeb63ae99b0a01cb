/*
 * Stand-in for badgeview's Badge (q.rorbin.badgeview, not served): a badge bound to a view.
 */
package q.rorbin.badgeview;

public interface Badge {

    /** A positive number is shown; a negative one shows a plain dot; 0 hides the badge. */
    Badge setBadgeNumber(int number);

    Badge setBadgeBackgroundColor(int color);

    /** Distance from the target's top right corner, in dp when isDpValue. */
    Badge setGravityOffset(float offset, boolean isDpValue);

    /** Room around the number, in dp when isDpValue. */
    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setShowShadow(boolean showShadow);

    void hide(boolean animate);
}
