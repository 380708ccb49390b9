/*
 * Groups six profile option lists, each made of id and name entries; data-class equality compares
 * all six lists.
 */
package jp.cyrinix.code.api.response.master

data class ProfileMasterResponseContents(
    val sex: List<ProfileMasterResponseData>,
    val marriageStatus: List<ProfileMasterResponseData>,
    val employmentType: List<ProfileMasterResponseData>,
    val jobKind: List<ProfileMasterResponseData>,
    val sizeOfFamily: List<ProfileMasterResponseData>,
    val sizeOfChildren: List<ProfileMasterResponseData>
)
