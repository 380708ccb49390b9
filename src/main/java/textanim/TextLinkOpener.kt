package textanim

import android.content.Context

/** The link opener di/AppModule binds; none of its members is called. */
interface TextLinkOpener

class TextLinkOpenerImpl(val context: Context) : TextLinkOpener
