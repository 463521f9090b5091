/*
 * Bundles one sport record's statistics, a stop-type code, a record id and a GPX file path so they
 * can pass between Android components as a Parcelable. writeToParcel writes the four fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The statistics object travels as a Serializable.
 */
package com.norbenex.client.map.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.dodola.rocoo.Hack;

public class SportRecordModel implements Parcelable {
    /**
     * Android uses CREATOR to rebuild instances from a Parcel; newArray returns an array of the
     * given size filled with nulls.
     */
    public static final Creator<SportRecordModel> CREATOR = new Creator<SportRecordModel>() {
        @Override
        public SportRecordModel createFromParcel(Parcel in) {
            return new SportRecordModel(in);
        }

        @Override
        public SportRecordModel[] newArray(int size) {
            return new SportRecordModel[size];
        }
    };

    private SportStatic sportRecord;
    /**
     * 记录停止的类型
     */
    private int invalidType;
    private long recordId;
    private String recordGpxPath;

    public SportStatic getSportRecord() {
        return sportRecord;
    }

    public void setSportRecord(SportStatic sportRecord) {
        this.sportRecord = sportRecord;
    }

    public int getInvalidType() {
        return invalidType;
    }

    public void setInvalidType(int invalidType) {
        this.invalidType = invalidType;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public String getRecordGpxPath() {
        return recordGpxPath;
    }

    public void setRecordGpxPath(String recordGpxPath) {
        this.recordGpxPath = recordGpxPath;
    }

    public SportRecordModel() {
        // reset sets the same zero and null values the fields would already hold by default.
        reset();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 【函数功能】：重置变量
     */
    private void reset() {
        invalidType = 0;
        recordId = 0;
        recordGpxPath = null;
        sportRecord = null;
    }

    protected SportRecordModel(Parcel in) {
        // The read order must mirror writeToParcel exactly: serializable record, int, long, then
        // string. Changing the order on only one side corrupts every field after the change.
        sportRecord = (SportStatic) in.readSerializable();
        invalidType = in.readInt();
        recordId = in.readLong();
        recordGpxPath = in.readString();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    @Override
    public int describeContents() {
        // 0 means no file descriptors are flattened into this parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null record or path is written as null and read back as null.
        dest.writeSerializable(sportRecord);
        dest.writeInt(invalidType);
        dest.writeLong(recordId);
        dest.writeString(recordGpxPath);
    }
}
