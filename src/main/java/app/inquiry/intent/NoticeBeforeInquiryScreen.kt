/*
 * Shows a scrollable notice that must be accepted before an inquiry: a heading, numbered articles
 * (one with a tappable privacy-policy link), an agreement checkbox and an OK button.
 * NoticeBeforeInquiryScreen reads the view model's state and passes it, with the view model's
 * events, to StateBundle. It then hands only the three callbacks to NoticeBeforeInquiryContent, so
 * the notice layout never reads view-model state. The agreement flag lives only inside the content
 * composable and gates the OK button; it is never sent to the view model.
 */
package app.inquiry.intent

import util.TextHelper
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.movement.StateBundle
import app.mvi.EventStore
import app.ui.compose.CheckBoxLineItem
import app.ui.compose.CodeTopAppBar
import app.ui.compose.OrangeButton
import inquiry.BaseViewModel
import resources.InquiryStrings
import app.theme.compose.ColorTokens

@Composable
fun NoticeBeforeInquiryScreen(
    viewModel: BaseViewModel,
    onPrivacyPolicyClick: () -> Unit = {},
    onOkClick: () -> Unit = {},
    onTopAppBarBackPressed: () -> Unit,
) {
    // observeAsState yields initialState() until the LiveData holds a value, so the first
    // composition always has a state to hand on.
    val state = viewModel.state.observeAsState(viewModel.initialState()).value
    // The view model must also implement EventStore, because the cast fails at the moment the
    // callback forwards an event if it does not. The type arguments are unchecked, so any event
    // object is passed through as is.
    StateBundle(state, viewModel.events()) { it: Any? ->
        @Suppress("UNCHECKED_CAST")
        (viewModel as EventStore<Any?, Any?, Any?>).sendEvent(
            it
        )
    }
    // Only callbacks are passed, so the notice text and the agreement flag below do not change
    // when the view-model state changes.
    NoticeBeforeInquiryContent(onPrivacyPolicyClick, onOkClick, onTopAppBarBackPressed)
}

@Composable
internal fun NoticeBeforeInquiryContent(
    onPrivacyPolicyClick: () -> Unit,
    onOkClick: () -> Unit,
    onTopAppBarBackPressed: () -> Unit,
) {
    // The flag is kept with remember rather than rememberSaveable, so it returns to false when the
    // content leaves composition or the activity is recreated, and the user must tick the box
    // again.
    val checked = remember { mutableStateOf(false) }

    // Scaffold's inner padding is applied after verticalScroll, so it becomes part of the
    // scrolling content rather than shrinking the scroll viewport.
    Scaffold(
        topBar = {
            CodeTopAppBar(
                title = stringResource(id = InquiryStrings.noticeTitle),
                onNavigationClick = onTopAppBarBackPressed
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(padding)
                .fillMaxSize(),

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.padding(
                    start = 16.dp, top = 16.dp,
                    end = 16.dp
                ),
                text = stringResource(id = InquiryStrings.noticeTitle),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = ColorTokens.ink,
            )
            Text(
                modifier = Modifier.padding(
                    start = 16.dp, top = 8.dp,
                    end = 16.dp
                ),
                text = stringResource(id = InquiryStrings.noticeLead),
                fontSize = 14.sp,
                color = ColorTokens.ink,
            )
            Text(
                modifier = Modifier.padding(
                    start = 16.dp, top = 16.dp,
                    end = 16.dp, bottom = 8.dp
                ),
                text = stringResource(id = InquiryStrings.articlesHeading),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = ColorTokens.ink
            )
            // Article 1 is followed by a 21dp gap, then four sub-items that share the same mark
            // with no gaps between them, then articles 2 to 6 with 21dp gaps between them. Only
            // article 2 uses the link variant.
            ArticleSection(InquiryStrings.articleTitle1, InquiryStrings.articleBody1)
            Spacer(modifier = Modifier.height(21.dp))
            ArticleSection(InquiryStrings.articleSubItemMark, InquiryStrings.articleSubItem1)
            ArticleSection(InquiryStrings.articleSubItemMark, InquiryStrings.articleSubItem2)
            ArticleSection(InquiryStrings.articleSubItemMark, InquiryStrings.articleSubItem3)
            ArticleSection(InquiryStrings.articleSubItemMark, InquiryStrings.articleSubItem4)
            Spacer(modifier = Modifier.height(21.dp))
            ArticleSectionWithPrivacyPolicyLink(InquiryStrings.articleTitle2, onPrivacyPolicyClick)
            Spacer(modifier = Modifier.height(21.dp))
            ArticleSection(InquiryStrings.articleTitle3, InquiryStrings.articleBody3)
            Spacer(modifier = Modifier.height(21.dp))
            ArticleSection(InquiryStrings.articleTitle4, InquiryStrings.articleBody4)
            Spacer(modifier = Modifier.height(21.dp))
            ArticleSection(InquiryStrings.articleTitle5, InquiryStrings.articleBody5)
            Spacer(modifier = Modifier.height(21.dp))
            ArticleSection(InquiryStrings.articleTitle6, InquiryStrings.articleBody6)
            Divider(
                color = ColorTokens.gray300, modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Each toggle writes the new value into checked, which recomposes the OK button
                // below with the matching enabled state.
                CheckBoxLineItem(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(4.dp),
                    enabled = true,
                    text = stringResource(id = InquiryStrings.agreeCheckBoxLabel),
                    checked = checked.value
                ) {
                    checked.value = it
                }
            }
            // enabled follows checked.value, so onOkClick can only run after the user has agreed
            // in this composition.
            OrangeButton(
                modifier = Modifier.padding(
                    start = 24.dp, end = 24.dp,
                    top = 20.dp, bottom = 12.dp
                ),
                label = stringResource(id = InquiryStrings.okButtonLabel),
                enabled = checked.value,
            ) {
                onOkClick()
            }
        }
    }
}


/**
 * Both parameters are string resource ids. The title keeps its natural width and the body takes
 * the rest of the row through weight 1f. Because both children use alignByBaseline, their first
 * text lines share a baseline, and that overrides the row's CenterVertically for them. The body
 * string passes through TextHelper.format before it is shown.
 */
@Composable
private fun ArticleSection(titleId: Int, body: Int) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(
            modifier = Modifier.alignByBaseline(),
            text = stringResource(id = titleId),
            color = ColorTokens.ink,
            fontSize = 14.sp
        )
        Text(
            modifier = Modifier
                .padding(start = 4.dp)
                .weight(weight = 1f)
                .alignByBaseline(),
            text = TextHelper.format(stringResource(body)),
            color = ColorTokens.ink,
            fontSize = 14.sp
        )
    }
}

@Composable
internal fun ArticleSectionWithPrivacyPolicyLink(titleId: Int, showPrivacyPolicyWebPageClick: () -> Unit) {
    val color = ColorTokens.blue
    val buttonText = stringResource(id = InquiryStrings.privacyPolicyLinkText)
    // The text is built as prefix, link and suffix. Only the link span carries a string annotation
    // and the blue style.
    val stringAnnotation = buildAnnotatedString {
        append(stringResource(id = InquiryStrings.privacyPolicyPrefix))
        // The link text serves as both the tag and the annotation value, which is what the click
        // handler matches on.
        pushStringAnnotation(buttonText, buttonText)
        withStyle(SpanStyle(color = color)) {
            append(buttonText)
        }
        // pop closes the annotation before the suffix, so taps on the suffix find no annotation.
        pop()
        append(stringResource(id = InquiryStrings.privacyPolicySuffix))
    }
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(
            modifier = Modifier.alignByBaseline(),
            text = stringResource(id = titleId),
            color = ColorTokens.ink,
            fontSize = 14.sp
        )
        // onClick receives the character offset of the tap. getStringAnnotations(it, it) returns
        // the annotations that cover that single offset. For example, with a 10-character prefix
        // and a 5-character link, offsets 10 to 14 match the tag, while offsets 0 to 9 and 15
        // onward match nothing and do nothing.
        ClickableText(
            modifier = Modifier
                .padding(start = 4.dp)
                .weight(weight = 1f)
                .alignByBaseline(),
            text = stringAnnotation,
            style = TextStyle(
                color = ColorTokens.ink,
                fontSize = 14.sp,
            ),
            onClick = {
                stringAnnotation.getStringAnnotations(it, it).firstOrNull { annotation -> annotation.tag == buttonText }
                        ?.also {
                            // firstOrNull limits this to one call per tap, even if several
                            // annotations with the same tag covered the offset.
                            showPrivacyPolicyWebPageClick()
                        }
            },
        )
    }
}
