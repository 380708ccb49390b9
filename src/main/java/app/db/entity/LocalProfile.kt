/*
 * Defines the Room table row for a locally stored user profile: demographics, address parts, four
 * targeting ad slot strings, email, an SMS verification flag and two card or account numbers.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LocalProfile(
  @PrimaryKey
  val id: Int = 0,
  val sexId: Int,
  val age: Int?,
  val address1Id: Int,
  val targetingAdSlot1: String?,
  val targetingAdSlot2: String?,
  val targetingAdSlot3: String?,
  val targetingAdSlot4: String?,
  val email: String,
  val bornAt: String?,
  val marriageStatusId: Int?,
  val employmentTypeId: Int?,
  val jobKindId: Int?,
  val sizeOfFamily: Int?,
  val sizeOfChildren: Int?,
  val zipCode: String?,
  val address2: String,
  val address3: String? = "",
  val surname: String? = "",
  val firstName: String? = "",
  val smsAuthenticationStatus: Boolean,
  val pexAccountNumber: String?,
  val waonCardNo: String?
)
