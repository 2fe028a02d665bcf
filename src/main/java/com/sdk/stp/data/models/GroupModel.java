/*
 * Holds a group's configuration as parsed by Gson: branding colours with their light flags, legal
 * and help texts, the avatar category, the tutorial switches, and the minimum and current app
 * versions. Parcelling writes the scalar fields in a fixed sequence, then the two maps by hand as
 * a count plus string pairs, then the three Boolean flags with writeValue, and the Parcel
 * constructor mirrors that exact sequence. The many extra getters are alternative names over the
 * same few fields. Most theme flags go through isFondClaire, which turns a missing light flag into
 * false.
 */
package com.sdk.stp.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Gson creates instances with the no-argument constructor and sets the public fields; code
 * defaults to 0, and the Boolean fields stay null when their keys are absent.
 */
public class GroupModel implements Parcelable, Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("code")
    public int code;
    @SerializedName("application_logo")
    public String applicationLogo;
    @SerializedName("application_name")
    public String applicationName;
    @SerializedName("legals")
    public String cgu;
    @SerializedName("remittance_max")
    public String nbRemittanceMax;
    @SerializedName("document_max")
    public String nbDocumentMax;
    @SerializedName("send_address")
    public String sendAddress;
    @SerializedName("faq")
    public String faq;
    @SerializedName("repetition_tuto_photo")
    public String nbRepetitionTutoPhoto;

    @SerializedName("primary_color")
    public String fondColor;
    @SerializedName("secondary_color")
    public String mainColor;
    @SerializedName("category_avatar")
    public String categoryAvatar;
    @SerializedName("caller_url_scheme_android")
    public String urlSchemaCallingApplication;
    @SerializedName("caller_url_store_android")
    public String urlStoreCallingApplication;
    @SerializedName("min_version")
    public String minVersion;
    @SerializedName("min_version_message")
    public String messageMinVersion;
    /**
     * A boxed Boolean, so an absent key stays distinguishable from false; the parcel code keeps
     * that null through readValue and writeValue.
     */
    @SerializedName("is_min_version_activated")
    public Boolean isMinVersionActivated;
    @SerializedName("app_url_store_android")
    public String urlMinVersion;
    @SerializedName("pub_url")
    public String pubUrl;
    @SerializedName("header")
    public String header;
    @SerializedName("version")
    public String version;
    /**
     * The JSON key is "Aide" with a capital A, and the entries become a String-to-String map.
     */
    @SerializedName("Aide")
    public Map<String, String> aide;

    @SerializedName("Mention Legal")
    public Map<String, String> mentionLegal;

    @SerializedName("display_help_tutorial")
    public Boolean isTutoEnabled;
    /**
     * fondClaire is the light flag for primary_color (fondColor), and mainClaire is the flag for
     * secondary_color (mainColor).
     */
    @SerializedName("is_primary_color_light")
    public Boolean fondClaire;

    @SerializedName("is_secondary_color_light")
    public Boolean mainClaire;
    @SerializedName("current_app_version_android")
    public String currentAppVersion;

    public GroupModel() {
    }

    public Map<String, String> getAide() {
        return aide;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getCategoryAvatar() {
        return categoryAvatar;
    }

    public String getCgu() {
        return cgu;
    }

    public String getCurrentAppVersion() {
        return currentAppVersion;
    }

    public String getFaq() {
        return faq;
    }

    public String getFondColor() {
        return fondColor;
    }

    public String getMainColor() {
        return mainColor;
    }

    public String getMessageMinVersion() {
        return messageMinVersion;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public String getNbRepetitionTutoPhoto() {
        return nbRepetitionTutoPhoto;
    }

    public String getPubUrl() {
        return pubUrl;
    }

    public String getUrlMinVersion() {
        return urlMinVersion;
    }

    public String getUrlSchemaCallingApplication() {
        return urlSchemaCallingApplication;
    }

    public String getUrlStoreCallingApplication() {
        return urlStoreCallingApplication;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Maps a missing is_primary_color_light to false, so every theme getter built on it gets a
     * definite value: null gives false, TRUE gives true, FALSE gives false.
     */
    public Boolean isFondClaire() {
        if (fondClaire != null) {
            return fondClaire;
        }
        return false;
    }

    /**
     * Unlike isFondClaire, this returns the raw field, so it is null when the flag was absent;
     * getSecondaryColorLight passes that null on.
     */
    public Boolean isMainClaire() {
        return mainClaire;
    }

    /**
     * The primitive return type unboxes the field, so a caller must only use this when
     * is_min_version_activated was present; a null field throws NullPointerException here.
     */
    public boolean isMinVersionActivated() {
        return isMinVersionActivated;
    }

    /**
     * Same unboxing as above: a missing display_help_tutorial key makes both this and
     * isDisplayHelpTutorial throw NullPointerException.
     */
    public boolean isTutoEnabled() {
        return isTutoEnabled;
    }

    // Names the callers use for the getters and fields above.
    public boolean isDisplayHelpTutorial() {
        return isTutoEnabled;
    }

    public String getLegals() {
        return cgu;
    }

    public String getMinVersionMessage() {
        return messageMinVersion;
    }

    public String getCurrentAppVersionAndroid() {
        return currentAppVersion;
    }

    public String getAppUrlStoreAndroid() {
        return urlMinVersion;
    }

    public String getCallerUrlSchemeAndroid() {
        return urlSchemaCallingApplication;
    }

    public String getCallerUrlStoreAndroid() {
        return urlStoreCallingApplication;
    }

    public String getAvatarSet() {
        return categoryAvatar;
    }

    public String getAvatarType() {
        return categoryAvatar;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns applicationLogo, the application_logo key.
     */
    public String getLogoPath() {
        return applicationLogo;
    }

    // How many times the photo tutorial is shown (repetition_tuto_photo).
    public String getRemittanceThreshold() {
        return nbRepetitionTutoPhoto;
    }

    @Override
    public String toString() {
        // Dumps every field for logging; null fields print as null, and the two maps are rendered
        // through their own toString.
        return "GroupModel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", code=" + code +
                ", applicationLogo='" + applicationLogo + '\'' +
                ", applicationName='" + applicationName + '\'' +
                ", cgu='" + cgu + '\'' +
                ", nbRemittanceMax='" + nbRemittanceMax + '\'' +
                ", nbDocumentMax='" + nbDocumentMax + '\'' +
                ", sendAddress='" + sendAddress + '\'' +
                ", faq='" + faq + '\'' +
                ", nbRepetitionTutoPhoto='" + nbRepetitionTutoPhoto + '\'' +
                ", fondColor='" + fondColor + '\'' +
                ", mainColor='" + mainColor + '\'' +
                ", categoryAvatar='" + categoryAvatar + '\'' +
                ", urlSchemaCallingApplication='" + urlSchemaCallingApplication + '\'' +
                ", urlStoreCallingApplication='" + urlStoreCallingApplication + '\'' +
                ", minVersion='" + minVersion + '\'' +
                ", messageMinVersion='" + messageMinVersion + '\'' +
                ", isMinVersionActivated=" + isMinVersionActivated +
                ", urlMinVersion='" + urlMinVersion + '\'' +
                ", pubUrl='" + pubUrl + '\'' +
                ", header='" + header + '\'' +
                ", version='" + version + '\'' +
                ", aide=" + aide +
                ", mentionLegal=" + mentionLegal +
                ", isTutoEnabled=" + isTutoEnabled +
                ", fondClaire=" + fondClaire +
                ", mainClaire=" + mainClaire +
                ", currentAppVersion='" + currentAppVersion + '\'' +
                '}';
    }

    /**
     * Reads in the order writeToParcel writes. That means the strings and code, then
     * isMinVersionActivated through readValue so a null survives, then currentAppVersion, then the
     * two maps, and finally the three flags.
     */
    public GroupModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        code = in.readInt();
        applicationLogo = in.readString();
        applicationName = in.readString();
        cgu = in.readString();
        nbRemittanceMax = in.readString();
        nbDocumentMax = in.readString();
        sendAddress = in.readString();
        faq = in.readString();
        nbRepetitionTutoPhoto = in.readString();
        fondColor = in.readString();
        mainColor = in.readString();
        categoryAvatar = in.readString();
        urlSchemaCallingApplication = in.readString();
        urlStoreCallingApplication = in.readString();
        minVersion = in.readString();
        messageMinVersion = in.readString();
        isMinVersionActivated = (Boolean) in.readValue(Boolean.class.getClassLoader());
        urlMinVersion = in.readString();
        pubUrl = in.readString();
        header = in.readString();
        version = in.readString();
        currentAppVersion = in.readString();

        // Each map is stored as a count followed by that many key/value string pairs, or as -1 when
        // it was null. The HashMap is sized from the count; keys cannot repeat because they were
        // written from a Map.
        int aideSize = in.readInt();
        aide = aideSize < 0 ? null : new HashMap<>(aideSize);
        // With aideSize -1 the loop never runs and aide stays null. With a count of 2 it reads
        // four strings as key, value, key, value.
        for(int i=0; i<aideSize; i++){
            String key = in.readString();
            String value = in.readString();
            aide.put(key, value);
        }

        // mentionLegal uses the same count-then-pairs layout and is read right after aide's last
        // entry, so the aide block must be fully consumed first.
        int mentionLegalSize = in.readInt();
        mentionLegal = mentionLegalSize < 0 ? null : new HashMap<>(mentionLegalSize);
        for(int i=0; i<mentionLegalSize; i++){
            String key = in.readString();
            String value = in.readString();
            mentionLegal.put(key, value);
        }

        // Flags come back as written, a null included.
        isTutoEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        fondClaire = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mainClaire = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild an instance, and it delegates to the Parcel
     * constructor.
     */
    public static final Creator<GroupModel> CREATOR = new Creator<GroupModel>() {
        @Override
        public GroupModel createFromParcel(Parcel in) {
            return new GroupModel(in);
        }

        @Override
        public GroupModel[] newArray(int size) {
            return new GroupModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(code);
        dest.writeString(applicationLogo);
        dest.writeString(applicationName);
        dest.writeString(cgu);
        dest.writeString(nbRemittanceMax);
        dest.writeString(nbDocumentMax);
        dest.writeString(sendAddress);
        dest.writeString(faq);
        dest.writeString(nbRepetitionTutoPhoto);
        dest.writeString(fondColor);
        dest.writeString(mainColor);
        dest.writeString(categoryAvatar);
        dest.writeString(urlSchemaCallingApplication);
        dest.writeString(urlStoreCallingApplication);
        dest.writeString(minVersion);
        dest.writeString(messageMinVersion);
        // writeValue records a type tag with the value, so null, true and false all come back
        // exactly; a plain byte could not carry the null.
        dest.writeValue(isMinVersionActivated);
        dest.writeString(urlMinVersion);
        dest.writeString(pubUrl);
        dest.writeString(header);
        dest.writeString(version);
        dest.writeString(currentAppVersion);

        // A null map is written as -1 and no entries. Entry order follows the map's iteration
        // order, and the reader does not depend on it.
        dest.writeInt(aide == null ? -1 : aide.size());

        // Writes key then value for each entry, matching the constructor's reads; a map of 2
        // entries adds four strings after its count.
        if (aide != null) for(Map.Entry<String,String> entry : aide.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }

        // Written immediately after aide's entries; swapping the two map blocks would misalign
        // every read that follows in the constructor.
        dest.writeInt(mentionLegal == null ? -1 : mentionLegal.size());

        if (mentionLegal != null) for(Map.Entry<String,String> entry : mentionLegal.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }

        // Each flag is written as a value, so a null flag stays null.
        dest.writeValue(isTutoEnabled);
        dest.writeValue(fondClaire);
        dest.writeValue(mainClaire);
    }

    // Names the screens and the theme helpers use for the fields above: primary is the
    // background colour (fond), secondary the button and icon colour (main).

    public String getPrimaryColor() {
        return fondColor;
    }

    public String getSecondaryColor() {
        return mainColor;
    }

    /**
     * Goes through isFondClaire, so it is never null, while getSecondaryColorLight below can
     * return null.
     */
    public boolean getPrimaryColorLight() {
        return isFondClaire();
    }

    public Boolean getSecondaryColorLight() {
        return isMainClaire();
    }

    /**
     * Returns the same value as isFondClaire: true only when the primary colour is flagged light.
     */
    public boolean isDark() {
        return isFondClaire();
    }

    /**
     * Returns the raw fondClaire, so unlike getPrimaryColorLight it is null when the flag was
     * absent.
     */
    public Boolean getLightStatusBar() {
        return fondClaire;
    }

    public String getIconColor() {
        return mainColor;
    }

    public String getBackgroundColor() {
        return fondColor;
    }

    /**
     * The status bar and the background both use fondColor, so one server colour drives both.
     */
    public String getStatusBarColor() {
        return fondColor;
    }

    // The light/dark flags the screens read all mean "the primary colour is light" (dark text
    // and icons on it).

    public boolean isDarkMode() {
        return isFondClaire();
    }

    public boolean useDarkText() {
        return isFondClaire();
    }

    public boolean isDarkText() {
        return isFondClaire();
    }

    public boolean isLightTheme() {
        return isFondClaire();
    }

    public boolean isPrimaryColorLight() {
        return isFondClaire();
    }

    public boolean isLightBackground() {
        return isFondClaire();
    }

    public boolean isInverted() {
        return isFondClaire();
    }

    /**
     * isDarkButtonText and hasDarkButtonText both follow the primary colour's light flag, not the
     * secondary colour's.
     */
    public boolean isDarkButtonText() {
        return isFondClaire();
    }

    public boolean hasDarkButtonText() {
        return isFondClaire();
    }

    /**
     * isCustomTheme and isCustomStyleEnabled also return isFondClaire, so they are false whenever
     * the primary colour is not flagged light or the flag is missing.
     */
    public boolean isCustomTheme() {
        return isFondClaire();
    }

    public boolean isCustomStyleEnabled() {
        return isFondClaire();
    }
}
