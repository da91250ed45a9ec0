package os.imlive.miyin.data.http.param;

/**
 * 类描述 表情
 */
public final class ExpressionParam {
}
