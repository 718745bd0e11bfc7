package com.example.zxjt108.engine.beaninfor;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 *上传图片详细信息
 *
 */
public class UploadPhotoInfo implements Parcelable{
	

	/**
	 * Upload states 0, 1 and 2, each one above the previous; these are the values uploadStatus
	 * holds.
	 */
	public static final int NORMAL = 0;
	public static final int UPLOADED = NORMAL + 1;
	public static final int UPLOADING = UPLOADED + 1;

	/**
	 * @Fields photoType：图片类型
	 */
	private int photoType;
	
	/**
	 * @Fields photo：图片
	 */
	private Bitmap photo;
	
	/**
	 * @Fields uploadStatus：上传状态：0表示未上传，1表示已上传，2表示上传中
	 */
	private int uploadStatus = 0;
	/**
	 * @return the photoType
	 */
	public int getPhotoType() {
		return photoType;
	}

	/**
	 * @param photoType the photoType to set
	 */
	public void setPhotoType(int photoType) {
		this.photoType = photoType;
	}

	/**
	 * @return the photo
	 */
	public Bitmap getPhoto() {
		return photo;
	}

	/**
	 * @param photo the photo to set
	 */
	public void setPhoto(Bitmap photo) {
		this.photo = photo;
	}

	/**
	 * @return the uploadStatus
	 */
	public int getUploadStatus() {
		return uploadStatus;
	}

	/**
	 * @param uploadStatus the uploadStatus to set
	 */
	public void setUploadStatus(int uploadStatus) {
		this.uploadStatus = uploadStatus;
	}
	

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int arg1) {
		out.writeInt(photoType);
		// photo must be set before parceling, since this call is made on it directly. The write
		// order int, bitmap, int must stay identical to the read order in createFromParcel.
		photo.writeToParcel(out, 0);
		out.writeInt(uploadStatus);
	}
	
	public static final Parcelable.Creator<UploadPhotoInfo> CREATOR = new Parcelable.Creator() {

		public Object createFromParcel(Parcel in) {
			UploadPhotoInfo info = new UploadPhotoInfo();
			info.setPhotoType(in.readInt());
			// Reads back in the same order writeToParcel wrote: type, then the bitmap, then
			// status.
			info.setPhoto(Bitmap.CREATOR.createFromParcel(in));
			info.setUploadStatus(in.readInt());
			return info;
		}

		public Object[] newArray(int size) {
			return new UploadPhotoInfo[size];
		}
	};
}
