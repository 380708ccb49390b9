/*
 * Renders a bottom-sheet option list made of a one-line title, one clickable row per item, a
 * cancel label and a small bottom gap. CodeModalBottomSheetContent places the other three
 * composables in that order. It turns each row's tap into that item's list index for
 * onItemSelected, so callers map the index back to their own list. Rows show an optional icon
 * before the name, and all text is capped at one line with an ellipsis. Taps only call the
 * supplied callbacks; nothing here hides the sheet or keeps state.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.AppStrings
import app.theme.compose.ColorTokens

@Composable
fun CodeModalBottomSheetCancel(onCanceled :() -> Unit){
    // The click handler sits on the outer Box, so the whole padded area around the text responds
    // to taps, not just the glyphs.
    Box (Modifier.clickable { onCanceled() }, contentAlignment = Alignment.TopStart){
        Text(
            text = stringResource(AppStrings.cancel),
            modifier = Modifier.padding(16.dp), //设置边距
            //设置文本样式
            style = TextStyle(color = ColorTokens.orange, fontSize = 14.sp)
        )
    }

}

@Composable
fun CodeModalBottomSheetContent(
    title: String,
   items: List<CodeModalBottomSheetItem>,
    onItemSelected: (Int) -> Unit = {},
    onCanceled: () -> Unit = {}
){

    Column (verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally){
        CodeModalBottomSheetTitle(title)
        // The index is the item's position in items, so with items A, B, C a tap on B reports 1;
        // an empty list shows only the title and cancel.
        items.forEachIndexed{index, item ->
            CodeModalBottomSheetItem(item){
                onItemSelected(index)
            }
        }
        // Cancel is emitted after the loop, so it always sits below the last item however many
        // rows there are.
        CodeModalBottomSheetCancel { onCanceled() }
        Spacer(Modifier.size(8.dp))
    }
}

@Composable
fun CodeModalBottomSheetTitle(title: String){
    // fillMaxWidth together with maxLines 1 makes a long title end in an ellipsis at the sheet's
    // width instead of wrapping.
    Text(
        title, modifier = Modifier.padding(start = 16.dp, top = 22.dp, end = 16.dp, bottom = 8.dp)
            .fillMaxWidth(),
        //设置文本样式
        style = TextStyle(color = ColorTokens.gray400, fontSize = 14.sp, fontWeight = FontWeight.Black),
        overflow = TextOverflow.Ellipsis, //设置文本溢出样式
        maxLines = 1 //最大行数
    )

}

@Composable
fun CodeModalBottomSheetItem(item: CodeModalBottomSheetItem, onSelected: () -> Unit){
    //水平布局
    //Modifier.fillMaxWidth()：充满父容器的最大宽度
    //horizontalArrangement：水平对齐排列
    //verticalAlignment：纵向对齐方式
    Row (
        Modifier.clickable { onSelected() }.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        //如果vector存在的话，就显示图标
        item.icon?.let {
            //在图标前加一点距离
            Spacer(Modifier.width(16.dp))
            // The item name doubles as the icon's accessibility description.
            Icon(imageVector = it, contentDescription = item.name, tint = ColorTokens.darkGray)
        }
        //在结点上显示文字信息
        Text(
            item.name, modifier = Modifier.padding(16.dp), //设置边距
            //设置文本样式
            style = TextStyle(color = ColorTokens.ink, fontSize = 16.sp),
            overflow = TextOverflow.Ellipsis, //设置文本溢出样式
            maxLines = 1 //最大行数
        )
    }

}
