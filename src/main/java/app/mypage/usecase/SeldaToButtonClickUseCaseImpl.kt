package app.mypage.usecase

// The name AppModule.2.kt uses for MyPageV3OnSeldaToButtonClickUseCaseImpl.
typealias SeldaToButtonClickUseCaseImpl = MyPageV3OnSeldaToButtonClickUseCaseImpl
