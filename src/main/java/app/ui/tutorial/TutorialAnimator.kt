package app.ui.tutorial

/** The animator home's tutorial resolver looks up; none of its members is called. */
class TutorialAnimator
