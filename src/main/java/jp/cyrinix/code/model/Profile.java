/*
 * Holds the user's profile as a PostData wrapping a ProfileData, which starts with defaults.
 * updateProfile replaces the ProfileData wholesale, copies a non-null email into CODE's current
 * User and sets fetched. PostData.clone also copies the nested ProfileData, so a clone can be
 * edited without changing the original.
 */
package jp.cyrinix.code.model;

import androidx.annotation.NonNull;

import analytics.Logger2;

public class Profile {

    public static class ProfileData implements Cloneable {
        public String email;
        public int sex_id;//性別
        public int age;///年齢
        public String born_at;///生年月日
        public String surname;//名前：姓
        public String firstname;//名前：名前
        public int address1_id;//居住地域
        public String address2;//市区町村
        public String zipcode;//郵便番号
        /**
         * These boxed fields can be null, while the int fields default to 0.
         */
        public Integer employment_type_id;//雇用形態
        public Integer marriage_status_id;//婚姻状態
        public Integer job_kind_id;//職業
        public Boolean sms_authentication_status;//SMS認証状態
        public String l10n;//言語

        @NonNull
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        public void setBirthday(@NonNull String birthday) {
            born_at = birthday;
        }

    }

    public static class PostData implements Cloneable {
        public String token;
        public String identifier;
        public String email;
        public ProfileData profile;

        @NonNull
        @Override
        public Object clone(){
            Object ret = null;
            try{
                // ProfileData's fields are primitives, boxed values and strings, so its shallow
                // clone gives an independent copy. A null profile throws a NullPointerException,
                // which is not caught here.
                ret = super.clone();
                ((PostData)ret).profile = (ProfileData) (this.profile.clone());
            }catch(CloneNotSupportedException e){
                Logger2.logException(e);
            }
            return ret;
        }

    }

    public boolean fetched = false;
    /**
     * Returns the live object, so edits to it change the stored profile.
     */
    public ProfileData getProfileData(){
        return mPostData.profile;
    }
    public PostData getPostData(){
        return mPostData;
    }
    public PostData mPostData;


    public Profile() {
        mPostData = new PostData();
        ProfileData prof = new ProfileData();
        // Only these fields get defaults; email, names, zipcode and the boxed fields stay null
        // until updateProfile replaces the whole ProfileData.
        prof.age = 0;
        prof.sex_id = 0;
        prof.address1_id = 0;
        prof.address2 = "";
        prof.l10n = "JP";
        mPostData.profile = prof;
    }

    public void updateProfile(ProfileData new_profile){
        if(new_profile != null){
            // The new data is stored by reference, not copied. CODE must already be set up,
            // because getUser reads through its static instance.
            mPostData.profile = new_profile;
            if(new_profile.email != null){
                CODE.getUser().setEMailAddress(new_profile.email);
            }
            fetched = true;
        }
    }
}
