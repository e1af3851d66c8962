/*
 * Supplies OutMealBoardViewModel to Dagger from four providers: the board repository,
 * NoticeRepository, ConfirmOrderMealUseCase and TtsHelper. The providers are captured at
 * construction. get() resolves each one in constructor order and hands them to newInstance.
 * Because newInstance calls the constructor directly, every get() yields a new view model, even
 * when the providers return shared dependencies.
 */
package com.raldenex.pos.module.prepareBoard;

import com.raldenex.baselib.media.tts.TtsHelper;
import com.raldenex.pos.data.repos.setting.NoticeRepository;
import com.raldenex.pos.data.usecase.ConfirmOrderMealUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutMealBoardViewModel_Factory implements Factory<OutMealBoardViewModel> {
  private final Provider<OutMealBoardRepository> repoProvider;

  private final Provider<NoticeRepository> noticeRepoProvider;

  private final Provider<ConfirmOrderMealUseCase> confirmOrderMealUseCaseProvider;

  private final Provider<TtsHelper> ttsHelperProvider;

  public OutMealBoardViewModel_Factory(Provider<OutMealBoardRepository> repoProvider,
      Provider<NoticeRepository> noticeRepoProvider,
      Provider<ConfirmOrderMealUseCase> confirmOrderMealUseCaseProvider,
      Provider<TtsHelper> ttsHelperProvider) {
    this.repoProvider = repoProvider;
    this.noticeRepoProvider = noticeRepoProvider;
    this.confirmOrderMealUseCaseProvider = confirmOrderMealUseCaseProvider;
    this.ttsHelperProvider = ttsHelperProvider;
  }

  @Override
  public OutMealBoardViewModel get() {
    // All four providers are resolved on every call, left to right. If one throws, the later ones
    // are not asked, no view model is built and the exception reaches the caller.
    return newInstance(repoProvider.get(), noticeRepoProvider.get(), confirmOrderMealUseCaseProvider.get(), ttsHelperProvider.get());
  }

  public static OutMealBoardViewModel_Factory create(Provider<OutMealBoardRepository> repoProvider,
      Provider<NoticeRepository> noticeRepoProvider,
      Provider<ConfirmOrderMealUseCase> confirmOrderMealUseCaseProvider,
      Provider<TtsHelper> ttsHelperProvider) {
    return new OutMealBoardViewModel_Factory(repoProvider, noticeRepoProvider, confirmOrderMealUseCaseProvider, ttsHelperProvider);
  }

  /**
   * Because all four parameter types differ, a reordered call fails to compile rather than
   * silently miswiring. Any change to the view model constructor must be mirrored both here and in
   * get().
   */
  public static OutMealBoardViewModel newInstance(OutMealBoardRepository repo,
      NoticeRepository noticeRepo, ConfirmOrderMealUseCase confirmOrderMealUseCase,
      TtsHelper ttsHelper) {
    return new OutMealBoardViewModel(repo, noticeRepo, confirmOrderMealUseCase, ttsHelper);
  }
}
