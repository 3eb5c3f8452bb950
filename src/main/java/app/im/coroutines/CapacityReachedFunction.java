/*
 * Maps a selected-member count to whether it has reached the view model's maxSelectNumber; with a
 * limit of 10, a count of 10 gives true and 9 gives false.
 */
package app.im.coroutines;

import androidx.arch.core.util.Function;

import com.netease.ps.im.viewmodel.CreateGroupViewModel;

public final class CapacityReachedFunction implements Function {
    public final CreateGroupViewModel viewModel;

    @Override
    public final Object apply(Object value) {
        Integer count = (Integer) value;
        return count.intValue() >= viewModel.maxSelectNumber;
    }

    public CapacityReachedFunction(CreateGroupViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
