/*
 * Supplies ready-made item lambdas for a lazy list, each run with a LazyItemScope receiver: an
 * 80dp full-width blank gap, a full-width 1dp gray200 rule, and section title, subtitle and
 * spacing rows whose text comes from AppStrings. Each value is built once when the object
 * initializes, so every access hands out the same lambda object.
 */
package ui.rennora

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.AppStrings
import app.theme.compose.ColorTokens

object RennoRaComposables {
	/**
	 * Returns the single stored lambda, so repeated calls yield one identical instance rather than
	 * a new one.
	 */
	fun getSpacerItem(): @Composable LazyItemScope.() -> Unit =
		spacerItem

	private val spacerItem: @Composable LazyItemScope.() -> Unit = {
		Spacer(modifier = Modifier.fillMaxWidth().height(80.dp))
	}

	fun getDividerItem(): @Composable LazyItemScope.() -> Unit =
		dividerItem

	private val dividerItem: @Composable LazyItemScope.() -> Unit = {
		Divider(
			modifier = Modifier.fillMaxWidth().height(1.dp),
			color = ColorTokens.gray200
		)
	}

	/**
	 * Has the same body as lowerSectionSpaceItem, so the upper and lower sections get identical
	 * spacing rows.
	 */
	val upperSectionSpaceItem: @Composable LazyItemScope.() -> Unit =
		{
			RennoRaCurrentCoinSpaceItemBridge()
		}


	val upperSectionTitleItem: @Composable LazyItemScope.() -> Unit =
		{
			RennoRaTitleItemBridge(AppStrings.upperSectionTitle)
		}

	val lowerSectionSpaceItem: @Composable LazyItemScope.() -> Unit =
		{
			RennoRaCurrentCoinSpaceItemBridge()
		}

	val lowerSectionTitleItem: @Composable LazyItemScope.() -> Unit =
		{
			RennoRaTitleItemBridge(AppStrings.lowerSectionTitle)
		}

	val lowerSectionFirstSubTitleItem: @Composable LazyItemScope.() -> Unit =
		{
			RennoRaSubTitleItem(AppStrings.lowerSectionFirstSubTitle)
		}

	val lowerSectionSecondSubTitleItem: @Composable LazyItemScope.() -> Unit =
		{
			RennoRaSubTitleItem(AppStrings.lowerSectionSecondSubTitle)
		}

}
