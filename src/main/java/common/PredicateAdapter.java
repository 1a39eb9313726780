package common;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import uz.nirvanatv.base.api.ApiSuccess;
import uz.nirvanatv.base.api.model.Notification;

/**
 * The shrinker's merged lambdas of NotificationsActivity, by selector: 11 a page of news to its
 * list, 12 the user's own notifications followed by the news.
 */
public final class PredicateAdapter implements Function<Object, Object>, BiFunction<Object, Object, Object> {
    public PredicateAdapter(int selector) {
    }

    @Override
    public Object apply(Object response) {
        return ((ApiSuccess<ArrayList<Notification>>) response).data;
    }

    @Override
    public Object apply(Object news, Object personal) {
        List<Notification> all = new ArrayList<>(((ApiSuccess<ArrayList<Notification>>) personal).data);
        all.addAll(((ApiSuccess<ArrayList<Notification>>) news).data);
        return all;
    }
}
