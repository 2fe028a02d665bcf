/*
 * Maps an avatar group to the drawable resources a user can pick from, and turns a stored avatar
 * name back into a drawable. getAvatarIds gives the ordered choice list. getDefaultAvatarName
 * names the first entry of the matching list. loadAvatarDrawable looks a name up by string and
 * falls back to that default when the lookup fails. Groups match by exact string: "animal" selects
 * the animal set, and null or any other value selects the "humain" set.
 */
package app.scan.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.cdn.scantopay.R;

import java.util.ArrayList;

import app.logging.Logger;

public class AvatarUtils {

    /**
     * Builds a new list on every call, in display order. The human set alternates woman and man
     * entries and gives 24 ids; the animal set gives 19.
     */
    public static ArrayList<Integer> getAvatarIds(String groupName) {
        ArrayList<Integer> avatarsIds = new ArrayList<>();

        switch (groupName != null ? groupName : "humain") {
            case "animal":
                avatarsIds.add(R.drawable.animal_01);
                avatarsIds.add(R.drawable.animal_02);
                avatarsIds.add(R.drawable.animal_03);
                avatarsIds.add(R.drawable.animal_04);
                avatarsIds.add(R.drawable.animal_05);
                avatarsIds.add(R.drawable.animal_06);
                avatarsIds.add(R.drawable.animal_07);
                avatarsIds.add(R.drawable.animal_08);
                avatarsIds.add(R.drawable.animal_09);
                avatarsIds.add(R.drawable.animal_10);
                avatarsIds.add(R.drawable.animal_11);
                avatarsIds.add(R.drawable.animal_12);
                avatarsIds.add(R.drawable.animal_13);
                avatarsIds.add(R.drawable.animal_14);
                avatarsIds.add(R.drawable.animal_15);
                avatarsIds.add(R.drawable.animal_16);
                avatarsIds.add(R.drawable.animal_17);
                avatarsIds.add(R.drawable.animal_18);
                avatarsIds.add(R.drawable.animal_19);
                break;
            case "humain":
            // Falling through from "humain" makes every unrecognised group, including a misspelt
            // one, get the human avatars rather than an empty list.
            default:
                avatarsIds.add(R.drawable.woman_01);
                avatarsIds.add(R.drawable.man_01);
                avatarsIds.add(R.drawable.woman_02);
                avatarsIds.add(R.drawable.man_02);
                avatarsIds.add(R.drawable.woman_03);
                avatarsIds.add(R.drawable.man_03);
                avatarsIds.add(R.drawable.woman_04);
                avatarsIds.add(R.drawable.man_04);
                avatarsIds.add(R.drawable.woman_05);
                avatarsIds.add(R.drawable.man_05);
                avatarsIds.add(R.drawable.woman_06);
                avatarsIds.add(R.drawable.man_06);
                avatarsIds.add(R.drawable.woman_07);
                avatarsIds.add(R.drawable.man_07);
                avatarsIds.add(R.drawable.woman_08);
                avatarsIds.add(R.drawable.man_08);
                avatarsIds.add(R.drawable.woman_09);
                avatarsIds.add(R.drawable.man_09);
                avatarsIds.add(R.drawable.woman_10);
                avatarsIds.add(R.drawable.man_10);
                avatarsIds.add(R.drawable.woman_11);
                avatarsIds.add(R.drawable.man_11);
                avatarsIds.add(R.drawable.woman_12);
                avatarsIds.add(R.drawable.man_12);
                break;
        }
        return avatarsIds;
    }

    public static String getDefaultAvatarName(String groupName) {
        // Matches getAvatarIds case by case. Each returned name is the first entry of that group's
        // list, so the default is always a pickable avatar.
        switch (groupName != null ? groupName : "") {
            case "animal":
                return "animal_01";
            case "humain":
            default:
                return "woman_01";
        }
    }

    public static Drawable loadAvatarDrawable(Context context, String resourceName, String groupName) {
        int id;
        try {
            // getIdentifier returns 0 for an unknown name instead of throwing. getDrawable(0) then
            // raises Resources.NotFoundException, and that is what sends an unknown name into the
            // fallback below.
            id = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
            return context.getResources().getDrawable(id);
        } catch (Resources.NotFoundException exception) {
            Logger.logThrowable(exception);
            // The fallback is not guarded, so a missing default drawable passes the exception to
            // the caller.
            id = context.getResources().getIdentifier(getDefaultAvatarName(groupName), "drawable", context.getPackageName());
            return context.getResources().getDrawable(id);
        }
    }
}
