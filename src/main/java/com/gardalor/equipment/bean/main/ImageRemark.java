/*
 * Pairs an image path with a remark. The accessors are named getPath and setPath, not after the
 * imagePath field.
 */
package com.gardalor.equipment.bean.main;

public class ImageRemark {
   public ImageRemark(String imagePath, String remark) {
      this.imagePath = imagePath;
      this.remark = remark;
   }
   String imagePath= "";
   String remark= "";
   public String getPath() {
      return imagePath;
   }

   public void setPath(String imagePath) {
      this.imagePath = imagePath;
   }

   public String getRemark() {
      // A null remark is read back as "", but the path has no such guard.
      return remark==null ? "" :remark;
   }

   public void setRemark(String remark) {
      this.remark = remark;
   }
}
