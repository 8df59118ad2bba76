/*
 * Holds one item's name, image and date exactly as given to the constructor, plus a position that
 * setPosition can change later.
 */
package org.talleto.roboapp.classes;

public class Detail {
    String mName;
    String mDate;
    String mImage;
    int mPosition;

    /**
     * Arguments come as name, image, date, position, which is not the field order, so callers must
     * pass the image before the date.
     */
    public Detail( String mName, String mImage, String mDate, int mPosition) {
        this.mName = mName;

        this.mDate = mDate;
        this.mImage = mImage;
        this.mPosition = mPosition;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
    }


    public String getImage() {
        return mImage;
    }

    public String getDate() {
        return mDate;
    }

    public int getPosition()
    {
        return mPosition;
    }
    public void setPosition(int p)
    {
        this.mPosition=p;
    }


}
