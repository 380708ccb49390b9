package app.ui.tutorial

/** p05j: the animator home's tutorial resolver looks up; none of its members is called. */
class TutorialAnimator
