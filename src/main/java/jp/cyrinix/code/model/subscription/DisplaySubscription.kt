/*
 * Carries a partly filled subscription form between Android components by flattening it into a
 * Parcel and rebuilding it. Every field is optional and defaults to null, so an empty instance is
 * valid. writeToParcel writes the fields in declaration order, each behind a presence marker, and
 * the CREATOR reads them back in that same order through the constructor's positional arguments.
 * The two sides share no state, only this sequence, so adding, removing or reordering a field
 * means changing both in step.
 */
package jp.cyrinix.code.model.subscription

import android.os.Parcel
import android.os.Parcelable
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.calculator.CalculatorValue
import jp.cyrinix.code.model.income.IncomeV2Category
import jp.cyrinix.code.model.purchase.SpendingCategory

data class DisplaySubscription(
    val type: Subscription.Type? = null,
    val interval: Subscription.Interval? = null,
    val dayOfWeek: Int? = null,
    val dayOfMonth: Int? = null,
    val holidayCope: Subscription.HolidayCope? = null,
    val price: CalculatorValue? = null,
    val incomeCategory: IncomeV2Category? = null,
    val expenseCategory: SpendingCategory? = null,
    val detailExpenseCategory: SpendingCategory? = null,
    val startDate: YMD? = null,
    val endDate: YMD? = null,
) : Parcelable {
    /**
     * No file descriptors are written, so the content flags are zero.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable field is written as a presence int, 0 for null and 1 for set, followed by
        // its value only when set; for example a null type writes just 0, while dayOfWeek = 3
        // writes 1 then 3. Enums are stored by their constant name.
        run {
            if (type == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(type.name)
            }
        }
        run {
            if (interval == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(interval.name)
            }
        }
        run {
            if (dayOfWeek == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(dayOfWeek)
            }
        }
        run {
            if (dayOfMonth == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(dayOfMonth)
            }
        }
        run {
            if (holidayCope == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(holidayCope.name)
            }
        }
        // Nested parcelables are written inline by their own writeToParcel rather than
        // writeParcelable, so no class name is stored and the reader must call the matching
        // CREATOR directly.
        run {
            if (price == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                price.writeToParcel(dest, flags)
            }
        }
        run {
            if (incomeCategory == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                incomeCategory.writeToParcel(dest, flags)
            }
        }
        run {
            if (expenseCategory == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                expenseCategory.writeToParcel(dest, flags)
            }
        }
        run {
            if (detailExpenseCategory == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                detailExpenseCategory.writeToParcel(dest, flags)
            }
        }
        // Dates use writeParcelable, which records the class and handles null itself, so they need
        // no presence marker.
        dest.writeParcelable(startDate, flags)
        dest.writeParcelable(endDate, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisplaySubscription> =
            object : Parcelable.Creator<DisplaySubscription> {
                // Arguments are evaluated left to right, so each readInt marker is consumed just
                // before its value, mirroring the write order; reading any field out of order
                // would misalign every later read.
                override fun createFromParcel(parcel: Parcel): DisplaySubscription {
                    return DisplaySubscription(
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // valueOf throws IllegalArgumentException if the stored name no longer
                            // matches a constant, and the not-null assertion throws if the string
                            // is missing.
                            Subscription.Type.valueOf(parcel.readString()!!)
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            Subscription.Interval.valueOf(parcel.readString()!!)
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt()
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt()
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            Subscription.HolidayCope.valueOf(parcel.readString()!!)
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // Reads the inline fields written by price.writeToParcel, which carry
                            // no class header.
                            CalculatorValue.CREATOR.createFromParcel(parcel)
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            IncomeV2Category.CREATOR.createFromParcel(parcel)
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            SpendingCategory.CREATOR.createFromParcel(parcel)
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            SpendingCategory.CREATOR.createFromParcel(parcel)
                        },
                        parcel.readParcelable(DisplaySubscription::class.java.classLoader),
                        parcel.readParcelable(DisplaySubscription::class.java.classLoader),
                    )
                }

                // Used by the framework for typed arrays; every slot starts null.
                override fun newArray(size: Int): Array<DisplaySubscription?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
