package com.pelnotra.imusicos11.phone8.ui;

import com.pelnotra.imusicos11.phone8.media.DataRepository;
import com.pelnotra.imusicos11.phone8.media.MediaLibrary;

/**
 * Holds the view only between attachView and detachView; getView returns null outside that window.
 */
public abstract class BasePresenter<V extends BaseView> {
    // Bộ quản lý truy xuất dữ liệu
    protected DataRepository dataManager;

    // Được dọn khi detachView()
    protected io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    // Đối tượng để MVP liên lạc qua lại giữa View, Presenter
    private V view;


    /**
     * Each presenter builds its own DataRepository over the given library.
     */
    public BasePresenter(MediaLibrary library) {
        dataManager = new DataRepository(library);
    }

    public void detachView() {
        disposables.clear();
        this.view = null;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

}
