package textanim

import android.content.Context

/** p05j: the link opener di/AppModule binds; none of its members is called. */
interface TextLinkOpener

class TextLinkOpenerImpl(val context: Context) : TextLinkOpener
