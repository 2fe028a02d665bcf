/*
 * Keeps one group, one establishment and a list of establishments in static fields, and persists
 * each to its own file in the app's files directory using Java serialization. Getters load from
 * disk only when the cached value is missing. Setters update the cache and then write it straight
 * through to disk. readObject and writeObject are static synchronized, so file access is
 * serialized across threads, but the cached fields are read and assigned without a lock. Each file
 * must be read back as the type it was written with.
 */
package app.remote.session;

import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.models.EstablishmentModel;
import com.sdk.stp.data.models.GroupModel;

import app.logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class LocalDataStore {

    public static String groupFileName = "groupeDetail.txt";
    public static String establishmentFileName = "establishmentDetail.txt";
    public static String establishmentsFileName = "establishmentsList.txt";

    /**
     * Static, so every LocalDataStore instance shares these caches; the instance setters below
     * assign them through this, which still targets the static field.
     */
    public static GroupModel group;
    public static EstablishmentModel establishment;
    public static ArrayList<EstablishmentModel> establishments = new ArrayList<EstablishmentModel>();

    public static LocalDataStore instance;

    public static LocalDataStore getInstance() {

        if (instance == null) {
            instance = new LocalDataStore();
        }
        return instance;
    }

    /**
     * Returns the deserialized object, or null when the file is missing, unreadable or holds an
     * unknown class; errors are logged, never thrown. ScanToPay must already hold a context.
     */
    public static synchronized Object readObject(String filename) {
        File file = new File(ScanToPay.getInstance().getContext().getFilesDir(), filename);
        FileInputStream fileInputStream = null;
        ObjectInputStream objectInputStream = null;
        Object obj = null;

        try {
            fileInputStream = new FileInputStream(file);
            objectInputStream = new ObjectInputStream(fileInputStream);
            obj = objectInputStream.readObject();
        } catch (Exception e) {
            Logger.debug("getObject exception1=%s", e.getMessage());
            Logger.debug("getObject exception1=%s", e.toString());
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (objectInputStream != null) {
                    objectInputStream.close();
                }
            } catch (Exception e) {
                Logger.debug("getObject exception2=%s", e.getMessage());
                Logger.debug("getObject exception2=%s", e.toString());
            }
        }
        return obj;
    }

    /**
     * Replaces the whole file each call. Returns false only if opening or writing fails; an error
     * while closing is logged and true is still returned.
     */
    public static synchronized boolean writeObject(Object object, String filename) {

        File file = new File(ScanToPay.getInstance().getContext().getFilesDir(), filename);
        FileOutputStream fileOutputStream = null;
        ObjectOutputStream objectOutputStream = null;

        try {
            fileOutputStream = new FileOutputStream(file);
            objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(object);
        } catch (Exception e) {
            Logger.debug("saveObject exception = %s", e.getMessage());
            return false;
        } finally {
            try {
                if (objectOutputStream != null) {
                    objectOutputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                Logger.debug("saveObject exception2 = %s", e.getMessage());
            }
        }

        return true;
    }

    /**
     * Writing null serializes a null reference, so after this getEstablishments reads null from
     * the file and keeps returning null until saveEstablishments stores a list.
     */
    public void clearEstablishments() {
        establishments = null;
        writeObject(establishments, establishmentsFileName);
    }

    public EstablishmentModel getEstablishment() {
        if (establishment == null) {
            Object object = readObject(establishmentFileName);
            // The instanceof check leaves the cache null for a missing file or a file holding
            // another type, so the next call tries the disk again.
            if (object instanceof EstablishmentModel) {
                establishment = (EstablishmentModel) object;
            }
        }
        return establishment;
    }

    public GroupModel getGroup() {
        if (group == null) {
            Object object = readObject(groupFileName);
            if (object instanceof GroupModel) {
                group = (GroupModel) object;
            }
        }
        return group;
    }

    public ArrayList<EstablishmentModel> getEstablishments() {

        // An empty list also triggers a reload, so a cached empty list can be replaced by null or
        // by whatever the file holds.
        if (establishments == null || establishments.size() == 0) {
            Object object = readObject(establishmentsFileName);
            // Unchecked cast: a file holding a non-ArrayList object throws ClassCastException
            // here, unlike the instanceof guards used for the single objects.
            establishments = (ArrayList<EstablishmentModel>) object;
        }
        return establishments;
    }

    public void setEstablishment(EstablishmentModel establishment) {
        this.establishment = establishment;
        writeObject(establishment, establishmentFileName);
    }

    public void setGroup(GroupModel group) {
        this.group = group;
        writeObject(group, groupFileName);
    }

    public void saveEstablishments(ArrayList<EstablishmentModel> etbs) {

        // Appends to the saved list without removing duplicates: with 2 stored and 3 passed, 5 are
        // written. With nothing stored, the caller's list itself becomes the cache, so later saves
        // add to that same list.
        if (getEstablishments() != null) {
            establishments = getEstablishments();
            establishments.addAll(etbs);
        } else
            establishments = etbs;

        writeObject(establishments, establishmentsFileName);
    }
}
