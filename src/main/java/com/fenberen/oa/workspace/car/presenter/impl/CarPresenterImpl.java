/*
 * Drives the car-use application screen: loading its details, deleting it, returning it and
 * changing its cars, each through its own model that reports back to this presenter. All four
 * models share the onNetErr and onSysErr callbacks, so each request first records its operation in
 * type and its arguments in carId and details. The error handlers read these fields to build a
 * retry button for that operation. A failed detail load gets a full-page error layout, and the
 * other three get a dialog.
 */
package com.fenberen.oa.workspace.car.presenter.impl;

import android.content.DialogInterface;
import android.view.View;

import com.fenberen.oa.base.net.bean.RootResponseModel;
import com.fenberen.oa.workspace.car.bean.CarChangeBean;
import com.fenberen.oa.workspace.car.bean.useCarDetailDoneFinishBean;
import com.fenberen.oa.workspace.car.model.CarChangeModel;
import com.fenberen.oa.workspace.car.model.CarDeleteModel;
import com.fenberen.oa.workspace.car.model.CarDoBackModel;
import com.fenberen.oa.workspace.car.model.CarModel;
import com.fenberen.oa.workspace.car.model.impl.CarChangeModelImpl;
import com.fenberen.oa.workspace.car.model.impl.CarDeleteModelImpl;
import com.fenberen.oa.workspace.car.model.impl.CarDoBackModelImpl;
import com.fenberen.oa.workspace.car.model.impl.CarModelImpl;
import com.fenberen.oa.workspace.car.presenter.CarPresenter;
import com.fenberen.oa.workspace.car.view.CarView;

import java.util.List;

public class CarPresenterImpl extends CarPresenter<CarView> implements
        CarModelImpl.CarListener, CarDeleteModelImpl.CarDeleteListener, CarDoBackModelImpl.CarDoBackListener,CarChangeModelImpl.CarChangeListener{
    private CarModel model;
    private CarDeleteModel deleteModel;
    /**
     * Last started operation: 1 details, 2 delete, 3 return, 4 change. Each call overwrites it, so
     * if two requests overlap, an error from either one retries the later one.
     */
    private int type;
    private String carId;
    private CarDoBackModel doBackModel;
    private CarChangeModel carChangeModel;
    /**
     * Change list kept only so the change retry can resend the same list.
     */
    private List<CarChangeBean> details;

    public CarPresenterImpl() {
        model = new CarModelImpl();
        deleteModel = new CarDeleteModelImpl();
        doBackModel = new CarDoBackModelImpl();
        carChangeModel = new CarChangeModelImpl();
    }

    @Override
    public void getDetails(String carId) {
        this.carId = carId;
        type = 1;
        v.showProgress();
        model.getDetails(context, "3", carId, this);
    }

    @Override
    public void getDetailsSuc(useCarDetailDoneFinishBean data) {
        v.hideProgress();
        // Removes the error layout that a failed earlier load may have left, because its retry
        // ends here too.
        hideErrorPage();
        v.onDetails(data);
    }

    @Override
    public void getDetailsFail(RootResponseModel rootResponseModel) {
        v.hideProgress();
        v.toast(rootResponseModel.msg);
    }

    @Override
    public void delete(String carId) {
        type = 2;
        this.carId = carId;
        v.showProgress();
        deleteModel.delete(context, carId, this);
    }

    @Override
    public void deleteSuc(String message) {
        v.hideProgress();
        // The server message is dropped here, while the return and change successes toast theirs.
        v.onDelete();
    }

    @Override
    public void deleteFail(RootResponseModel rootResponseModel) {
        v.hideProgress();
        v.toast(rootResponseModel.msg);
    }

    @Override
    public void doBack(String id) {
        type = 3;
        carId = id;
        v.showProgress();
        doBackModel.doBack(context, carId, this);
    }

    @Override
    public void doBackSuc(String message) {
        v.hideProgress();
        v.toast(message);
        v.onDoBack();
    }

    @Override
    public void doBackFail(RootResponseModel rootResponseModel) {
        v.hideProgress();
        v.toast(rootResponseModel.msg);
    }

    @Override
    public void onNetErr() {
        v.hideProgress();
        // Example: after delete("7"), type is 2, so a network error shows a dialog whose button
        // dismisses it and calls delete("7") again, which sets type to 2 once more. Any other type
        // value, such as the initial 0, only hides the progress.
        if (1 == type) {
            v.showNetErrorLayout(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDetails(carId);
                }
            });
        } else if (2 == type) {
            v.dialogShowNetError(null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    delete(carId);
                }
            });
        } else if (3 == type) {
            v.dialogShowNetError(null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    doBack(carId);
                }
            });

        } else if (4 == type) {
            v.dialogShowNetError(null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Resends the same list reference stored by changeCar, so any changes made to
                    // that list since the first attempt go out too.
                    changeCar(carId, details);
                }
            });

        }
    }

    @Override
    public void onSysErr() {
        // Same dispatch on type as onNetErr, using the system-error page and dialog.
        v.hideProgress();
        if (1 == type) {
            v.showSysErrLayout(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDetails(carId);
                }
            });
        } else if (2 == type) {
            v.dialogShowSystemError(null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    delete(carId);
                }
            });
        } else if (3 == type) {
            v.dialogShowSystemError(null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    doBack(carId);
                }
            });
        } else if (4 == type) {
            v.dialogShowSystemError(null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    changeCar(carId, details);
                }
            });
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Every model is cancelled, because any of the four operations may still be running.
        model.cancelRequest();
        deleteModel.cancelRequest();
        doBackModel.cancelRequest();
        carChangeModel.cancelRequest();
    }

    @Override
    public void changeCar(String appId, List<CarChangeBean> details) {
        // Records the operation and its arguments before sending, so an error callback can retry
        // it.
        type = 4;
        carId = appId;
        this.details = details;
        v.showProgress();
        carChangeModel.changeCar(context,carId,details,this);
    }

    @Override
    public void onChangeSuc(String message) {
        v.hideProgress();
        v.toast(message);
        v.onCommon();
    }

    @Override
    public void onChangeFail(RootResponseModel rootResponseModel) {
        v.hideProgress();
        v.toast(rootResponseModel.msg);
    }
}
