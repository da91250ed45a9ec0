/*
 * Builds HTML snippets for a live room's chat list from IM payloads: gifts, union gifts, room
 * gifts, chat and host text, PK notices, car entrance notices, expressions and a team fight
 * summary. The gift, chat, text, host and expression builders start with a sender prefix from
 * getNameLabelHtml or getLabelHtml. That prefix holds label images, then a font tag colored by VIP
 * level, then an optional name and a separator chosen by noLine. Each gift builder picks one of
 * three layouts: payload-style text, a line naming a source gift, or a plain send line. User names
 * and chat text go through escapeHtml, while most other strings are appended as given. All methods
 * are static and keep no state.
 */
package os.imlive.miyin.data.im.payload.live;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.data.model.UserInfoMsg;

/**
 * @description: 直播 HtmlContentUtils
 */
public class HtmlContentUtils {

    /**
     * Null passes through unchanged; TextUtils.htmlEncode turns <, >, &, ' and " into entities, so
     * a user name cannot open tags in the rendered message. If the result is null,
     * StringBuffer.append writes the four letters null.
     */
    private static String escapeHtml(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Builds the sender prefix: one img plus &nbsp; per label URL in list order, then the name in
     * a font tag colored by VIP level, then a separator. For example, no labels, level vip3, name
     * Tom and noLine false give <font color='#fff000'>Tom</font>:&nbsp;. A null or empty labels
     * list just skips the images; liveUser itself must be non-null.
     */
    public static String getNameLabelHtml(LiveUser liveUser, List<String> labels, boolean noLine) {
        StringBuffer sb = new StringBuffer();
        if (labels != null && !labels.isEmpty()) {
            for (String label : labels) {
                sb.append("<img ")
                        .append("src='")
                        .append(label).append("'")
                        .append("/>")
                        .append("&nbsp;");
            }
        }
        // The emptiness check has to come before the switch, because a Java switch on a null
        // String throws NullPointerException; null and "" both get the default color.
        String vipLevel = liveUser.getVipLevel();
        //判断vip等级 然后设置昵称颜色 用户昵称
        if (TextUtils.isEmpty(vipLevel)) {
            sb.append("<font color='#e0f9ff'>");
        } else {
            // A String switch compares with equals, so only the exact lowercase values vip1
            // through vip6 get the highlight color; none, VIP3, vip7 or any other text falls to
            // the default branch.
            switch (vipLevel) {
                case "vip1":
                case "vip2":
                case "vip3":
                case "vip4":
                case "vip5":
                case "vip6":
                    sb.append("<font color='#fff000'>");
                    break;
                case "none":
                default:
                    sb.append("<font color='#e0f9ff'>");
                    break;

            }
        }

        sb.append(escapeHtml(liveUser.getName()));
        // noLine true ends with only a space, for callers that append their own verb text right
        // after the name; false adds a colon after the closing tag, as a chat line does.
        if (noLine) {
            sb.append("</font>").append("&nbsp;");
        } else {
            sb.append("</font>").append(":").append("&nbsp;");
        }
        return sb.toString();
    }

    /**
     * 获取礼物html格式文本
     *
     */
    public static String getGiftHtml(LiveGift liveGift) {

        // Picks one of three layouts in order: payload style, then source gift, then plain send.
        // The sender is dereferenced for its labels before any branch, so it must be non-null
        // every time; the receiver is read here but only used by the second and third layouts.
        LiveUser liveUser = liveGift.getUser();
        LiveUser liveReceiveUser = liveGift.getReceiveUser();

        List<String> labels = liveUser.getLabels();
        StringBuffer sb = new StringBuffer();
        // A payload style wins over everything else: getLabelHtml gives the label images and an
        // empty colored font pair with no name, and the style text follows unescaped.
        if (liveGift.getPayloadStyle() != null) {
            sb.append(getLabelHtml(liveUser, labels, true)).append(liveGift.getPayloadStyle().getText());
        } else if (liveGift.getSourceGift() != null) {
            sb.append(getNameLabelHtml(liveUser, labels, true))
                    .append("在")
                    .append("&nbsp;")
                    .append("<font color='#fff1a2'>")
                    .append(liveGift.getSourceGift().getName())
                    .append("</font>")
                    .append("&nbsp;")
                    .append("中为")
                    .append("&nbsp;")
                    .append("<font color='#fff000'>")
                    .append(escapeHtml(liveReceiveUser.getName()))
                    .append("</font>")
                    .append("&nbsp;")
                    .append("开出了");
            // Count, unit and name are joined with no separators, so a count of 3, unit 个 and name
            // Rose render as 3个Rose.
            sb.append(liveGift.getGiftCount())
                    .append(liveGift.getGiftUnit())
                    .append(liveGift.getGiftName())
                    .append("</font>&nbsp;");
            sb.append("<img ").append("src='");
            sb.append(liveGift.getIconUrl()).append("'");
            sb.append("'/>");
        } else {
            // Plain send: sender prefix, 送给 in the accent color, the escaped receiver name, then a
            // font tag that the following count-unit-name run closes, and the icon.
            sb.append(getNameLabelHtml(liveUser, labels, true))
                    .append("<font color='#f3d79f'>")
                    .append("送给")
                    .append("</font>")
                    .append("&nbsp;")
                    .append("<font color='#e6e6e6'>")
                    .append(escapeHtml(liveReceiveUser.getName()))
                    .append("</font>")
                    .append("<font color='#f3d79f'>&nbsp;");
            sb.append(liveGift.getGiftCount())
                    .append(liveGift.getGiftUnit())
                    .append(liveGift.getGiftName())
                    .append("</font>&nbsp;");
            sb.append("<img ").append("src='");
            sb.append(liveGift.getIconUrl()).append("'");
            sb.append("'/>");
        }
        return sb.toString();
    }

    /**
     * Mirrors the LiveGift version branch by branch; the differences are getRecvUser for the
     * receiver, getCount and getName for the gift, and a fixed 个 where LiveGift reads a unit
     * field.
     */
    public static String getGiftHtml(UnionGift unionGift) {

        LiveUser liveUser = unionGift.getUser();
        LiveUser liveReceiveUser = unionGift.getRecvUser();

        List<String> labels = liveUser.getLabels();
        StringBuffer sb = new StringBuffer();
        if (unionGift.getPayloadStyle() != null) {
            sb.append(getLabelHtml(liveUser, labels, true)).append(unionGift.getPayloadStyle().getText());
        } else if (unionGift.getSourceGift() != null) {
            sb.append(getNameLabelHtml(liveUser, labels, true))
                    .append("在")
                    .append("&nbsp;")
                    .append("<font color='#fff1a2'>")
                    .append(unionGift.getSourceGift().getName())
                    .append("</font>")
                    .append("&nbsp;")
                    .append("中为")
                    .append("&nbsp;")
                    .append("<font color='#fff000'>")
                    .append(escapeHtml(liveReceiveUser.getName()))
                    .append("</font>")
                    .append("&nbsp;")
                    .append("开出了");
            // With a count of 10 and the name Star this run renders as 10个Star.
            sb.append(unionGift.getCount())
                    .append("个")
                    .append(unionGift.getName())
                    .append("</font>&nbsp;");
            sb.append("<img ").append("src='");
            sb.append(unionGift.getIconUrl()).append("'");
            sb.append("'/>");
        } else {
            sb.append(getNameLabelHtml(liveUser, labels, true))
                    .append("<font color='#f3d79f'>")
                    .append("送给")
                    .append("</font>")
                    .append("&nbsp;")
                    .append("<font color='#e6e6e6'>")
                    .append(escapeHtml(liveReceiveUser.getName()))
                    .append("</font>")
                    .append("<font color='#f3d79f'>&nbsp;");
            sb.append(unionGift.getCount())
                    .append("个")
                    .append(unionGift.getName())
                    .append("</font>&nbsp;");
            sb.append("<img ").append("src='");
            sb.append(unionGift.getIconUrl()).append("'");
            sb.append("'/>");
        }
        return sb.toString();
    }

    //房间内礼物
    public static String getGiftHtml(RoomGift roomGift) {
        // A null room gift or a null inner gift yields an empty string, so callers get nothing to
        // show instead of an exception. The sender, by contrast, may be null, and then only the
        // prefix is left out.
        if (roomGift == null || roomGift.getGift() == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        RoomGift.User roomUser = roomGift.getUser();
        if (roomGift.getPayloadStyle() != null) {
            if (roomUser != null) {
                // The label list for room senders comes from getLabelUrlList rather than a
                // getLabels field.
                sb.append(getLabelHtml(roomUser, roomUser.getLabelUrlList(), true));
            }
            sb.append(roomGift.getPayloadStyle().getText());
        } else {
            if (roomGift.getSourceGift() != null) {
                if (roomUser != null) {
                    sb.append(getNameLabelHtml(roomUser, roomUser.getLabelUrlList(), true));
                }
                // Unlike the LiveGift versions, the sender prefix is optional here; 在 and the
                // source gift name are written even when the sender is null.
                sb.append("在")
                        .append("&nbsp;")
                        .append("<font color='#fff1a2'>")
                        .append(roomGift.getSourceGift().getName())
                        .append("</font>")
                        .append("&nbsp;")
                        .append("中为")
                        .append("&nbsp;");
                // getIsAll selects the target text: 1 writes 全麦, 2 writes 红方全麦, 3 writes 蓝方全麦, and
                // any other value names the first entry of getToUsers.
                if (roomGift.getIsAll() == 1) {
                    sb.append("<font color='#fff000'>")
                            .append("全麦")
                            .append("</font>")
                            .append("&nbsp;");
                } else if (roomGift.getIsAll() == 2) {
                    sb.append("<font color='#fff000'>")
                            .append("红方全麦")
                            .append("</font>")
                            .append("&nbsp;");
                } else if (roomGift.getIsAll() == 3) {
                    sb.append("<font color='#fff000'>")
                            .append("蓝方全麦")
                            .append("</font>")
                            .append("&nbsp;");
                } else {
                    List<RoomGift.User> toUsers = roomGift.getToUsers();
                    // Only the first recipient is named. A null list, an empty list or a null
                    // first entry leaves the target out, and the line runs straight on to 开出了.
                    if (toUsers != null && !toUsers.isEmpty() && toUsers.get(0) != null) {
                        sb.append("<font color='#fff000'>")
                                .append(escapeHtml(toUsers.get(0).getName()))
                                .append("</font>")
                                .append("&nbsp;");
                    }
                }
                sb.append("开出了");
            } else {
                if (roomUser != null) {
                    sb.append(getNameLabelHtml(roomUser, roomUser.getLabelUrlList(), true));
                }
                sb.append("<font color='#f3d79f'>")
                        .append("送给")
                        .append("</font>")
                        .append("&nbsp;");
                // The plain branch uses the same isAll codes but a lighter color and no trailing
                // space, because the accent font tag opened after it starts with &nbsp;.
                if (roomGift.getIsAll() == 1) {
                    sb.append("<font color='#e6e6e6'>")
                            .append("全麦")
                            .append("</font>");
                } else if (roomGift.getIsAll() == 2) {
                    sb.append("<font color='#e6e6e6'>")
                            .append("红方全麦")
                            .append("</font>");
                } else if (roomGift.getIsAll() == 3) {
                    sb.append("<font color='#e6e6e6'>")
                            .append("蓝方全麦")
                            .append("</font>");
                } else {
                    List<RoomGift.User> toUsers = roomGift.getToUsers();
                    if (toUsers != null && !toUsers.isEmpty() && toUsers.get(0) != null) {
                        sb.append("<font color='#e6e6e6'>")
                                .append(escapeHtml(toUsers.get(0).getName()))
                                .append("</font>");
                    }
                }

                // This font tag stays open; the shared run below closes it after count, unit and
                // name.
                sb.append("<font color='#f3d79f'>&nbsp;");
            }
            // Count, unit, name and icon come from getGift for both the source-gift and the plain
            // branch, which is why getGift is checked for null at the top. Example: count 5, unit
            // 个 and name Heart give 5个Heart.
            sb.append(roomGift.getGift().getCount())
                    .append(roomGift.getGift().getGiftUnit())
                    .append(roomGift.getGift().getName())
                    .append("</font>&nbsp;");
            sb.append("<img ").append("src='");
            sb.append(roomGift.getGift().getIconUrl()).append("'");
            sb.append("'/>");
        }
        return sb.toString();
    }

    /**
     * Same label images and VIP color rule as getNameLabelHtml, but no name is written. The font
     * pair therefore encloses nothing, and only the label images show, plus a colon when noLine is
     * false. The gift builders put it ahead of payload-style text.
     */
    public static String getLabelHtml(LiveUser liveUser, List<String> labels, boolean noLine) {
        StringBuffer sb = new StringBuffer();
        if (labels != null && !labels.isEmpty()) {
            for (String label : labels) {
                sb.append("<img ")
                        .append("src='")
                        .append(label).append("'")
                        .append("'/>")
                        .append("&nbsp;");
            }
        }

        // As in the name prefix, the empty check keeps a null level out of the switch.
        String vipLevel = liveUser.getVipLevel();
        if (TextUtils.isEmpty(vipLevel)) {
            sb.append("<font color='#e0f9ff'>");
        } else {
            switch (vipLevel) {
                case "vip1":
                case "vip2":
                case "vip3":
                case "vip4":
                case "vip5":
                case "vip6":
                    sb.append("<font color='#fff000'>");
                    break;
                case "none":
                default:
                    sb.append("<font color='#e0f9ff'>");
                    break;

            }
        }

        if (noLine) {
            sb.append("</font>").append("&nbsp;");
        } else {
            sb.append("</font>").append(":").append("&nbsp;");
        }
        return sb.toString();
    }

    /**
     * Room gift counterpart of getLabelHtml; getGiftHtml(RoomGift) calls it with the sender's
     * getLabelUrlList ahead of payload-style text.
     */
    public static String getLabelHtml(RoomGift.User liveUser, List<String> labels, boolean noLine) {
        StringBuffer sb = new StringBuffer();
        if (labels != null && !labels.isEmpty()) {
            for (String label : labels) {
                sb.append("<img ")
                        .append("src='")
                        .append(label).append("'")
                        .append("'/>")
                        .append("&nbsp;");
            }
        }
        String vipLevel = liveUser.getVipLevel();
        //判断vip等级 然后设置昵称颜色
        if (TextUtils.isEmpty(vipLevel)) {
            sb.append("<font color='#e0f9ff'>");
        } else {
            switch (vipLevel) {
                case "vip1":
                case "vip2":
                case "vip3":
                case "vip4":
                case "vip5":
                case "vip6":
                    sb.append("<font color='#fff000'>");
                    break;
                case "none":
                default:
                    sb.append("<font color='#e0f9ff'>");
                    break;

            }
        }
        if (noLine) {
            sb.append("</font>").append("&nbsp;");
        } else {
            sb.append("</font>").append(":").append("&nbsp;");
        }
        return sb.toString();
    }

    /**
     * RoomGift.User counterpart of the LiveUser name prefix, with the same color rule and
     * separator; it is used by both non-payload room gift layouts.
     */
    public static String getNameLabelHtml(RoomGift.User liveUser, List<String> labels, boolean noLine) {
        StringBuffer sb = new StringBuffer();
        if (labels != null && !labels.isEmpty()) {
            for (String label : labels) {
                sb.append("<img ")
                        .append("src='")
                        .append(label).append("'")
                        .append("'/>")
                        .append("&nbsp;");
            }
        }
        String vipLevel = liveUser.getVipLevel();
        //判断vip等级 然后设置昵称颜色 用户昵称
        if (TextUtils.isEmpty(vipLevel)) {
            sb.append("<font color='#e0f9ff'>");
        } else {
            switch (vipLevel) {
                case "vip1":
                case "vip2":
                case "vip3":
                case "vip4":
                case "vip5":
                case "vip6":
                    sb.append("<font color='#fff000'>");
                    break;
                case "none":
                default:
                    sb.append("<font color='#e0f9ff'>");
                    break;

            }
        }

        sb.append(escapeHtml(liveUser.getName()));
        if (noLine) {
            sb.append("</font>").append("&nbsp;");
        } else {
            sb.append("</font>").append(":").append("&nbsp;");
        }
        return sb.toString();
    }

    /**
     * UserInfoMsg counterpart used by the expression builders; its output has the same shape as
     * the other name prefixes.
     */
    public static String getNameLabelHtml(UserInfoMsg liveUser, List<String> labels, boolean noLine) {
        StringBuffer sb = new StringBuffer();
        if (labels != null && !labels.isEmpty()) {
            for (String label : labels) {
                sb.append("<img ")
                        .append("src='")
                        .append(label).append("'")
                        .append("'/>")
                        .append("&nbsp;");
            }
        }
        String vipLevel = liveUser.getVipLevel();
        //判断vip等级 然后设置昵称颜色 用户昵称
        if (TextUtils.isEmpty(vipLevel)) {
            sb.append("<font color='#e0f9ff'>");
        } else {
            switch (vipLevel) {
                case "vip1":
                case "vip2":
                case "vip3":
                case "vip4":
                case "vip5":
                case "vip6":
                    sb.append("<font color='#fff000'>");
                    break;
                case "none":
                default:
                    sb.append("<font color='#e0f9ff'>");
                    break;

            }
        }

        sb.append(escapeHtml(liveUser.getName()));
        if (noLine) {
            sb.append("</font>").append("&nbsp;");
        } else {
            sb.append("</font>").append(":").append("&nbsp;");
        }
        return sb.toString();
    }


    /**
     * Ignores the VIP level, so the name always takes the default color. Unlike getNameLabelHtml,
     * the colon for noLine false sits inside the font tag and takes the name's color: Tom gives
     * <font color='#e0f9ff'>Tom:</font>&nbsp;.
     */
    public static String getNameLabelNoNameColorHtml(LiveUser liveUser, List<String> labels, boolean noLine) {
        StringBuffer sb = new StringBuffer();
        if (labels != null && !labels.isEmpty()) {
            for (String label : labels) {
                sb.append("<img ")
                        .append("src='")
                        .append(label).append("'")
                        .append("'/>")
                        .append("&nbsp;");
            }
        }

        sb.append("<font color='#e0f9ff'>");
        sb.append(escapeHtml(liveUser.getName()));
        if (noLine) {
            sb.append("</font>").append("&nbsp;");
        } else {
            sb.append(":").append("</font>").append("&nbsp;");
        }
        return sb.toString();
    }

    /**
     * Chat line: name prefix, then the escaped chat text. Null text adds nothing, so the line ends
     * at the separator. The LiveChat must carry a non-null user, whose labels feed the prefix.
     */
    public static String getChatActionHtml(LiveChat liveChat, boolean noLine) {
        LiveUser liveUser = liveChat.getUser();
        List<String> labels = liveUser.getLabels();
        StringBuffer sb = new StringBuffer();
        sb.append(getNameLabelHtml(liveUser, labels, noLine)).
                append(liveChat.getText() == null ? "" : escapeHtml(liveChat.getText()));
        return sb.toString();
    }

    /**
     * Same prefix-plus-escaped-text shape as getChatActionHtml, for a LiveText payload.
     */
    public static String getTextHtml(LiveText liveText, boolean noLine) {
        LiveUser liveUser = liveText.getUser();
        List<String> labels = liveUser.getLabels();
        StringBuffer sb = new StringBuffer();
        sb.append(getNameLabelHtml(liveUser, labels, noLine)).
                append(liveText.getText() == null ? "" : escapeHtml(liveText.getText()));
        return sb.toString();
    }

    /**
     * PK tip: the invite text, unescaped, followed directly by an img whose source is getPopoUrl,
     * with no spacing between them.
     */
    public static String getPKTipsHtml(LivePKInvite liveInvite) {
        StringBuffer sb = new StringBuffer();
        sb.append(liveInvite.getText())
                .append("<img ")
                .append("src='")
                .append(liveInvite.getPopoUrl()).append("'")
                .append("'/>");
        return sb.toString();
    }

    /**
     * Announces an upcoming PK: fixed white text around the escaped name of the invite's user in a
     * highlight color; the two &nbsp; after the name widen the gap before the closing sentence.
     */
    public static String getPKBeginHtml(LivePKInvite liveInvite) {
        LiveUser liveUser = liveInvite.getUser();
        StringBuffer sb = new StringBuffer();
        sb.append("<font color='#ffffff'>").append("我们的主播即将和").append("</font>")
                .append("&nbsp;")
                .append("<font color='#FFEEA3'>").append(escapeHtml(liveUser.getName())).append("</font>").append("&nbsp;")
                .append("&nbsp;")
                .append("<font color='#ffffff'>").append("进行PK，为主播加油吧！").append("</font>")
                .append("&nbsp;");
        return sb.toString();
    }

    /**
     * Rejection notice: the escaped name of the invite's user with no color tag, then a fixed
     * message in its own color.
     */
    public static String getPKRejectHtml(LivePKInvite liveInvite) {
        LiveUser liveUser = liveInvite.getUser();
        StringBuffer sb = new StringBuffer();
        sb.append(escapeHtml(liveUser.getName()))
                .append("&nbsp;")
                .append("<font color='#FFC198'>")
                .append("暂时没有空接受你的PK邀请哦~！").append("</font>")
                .append("&nbsp;");
        return sb.toString();
    }

    public static String getPKSuccessHtml(LivePKInvite liveInvite) {
        LiveUser liveUser = liveInvite.getUser();
        StringBuffer sb = new StringBuffer();
        // The leading and doubled &nbsp; entities space the winner's name apart from the white
        // text on either side.
        sb.append("&nbsp;<font color='#ffffff'>").append("恭喜我方主播").append("</font>")
                .append("&nbsp;")
                .append("<font color='#FFEEA3'>").append(escapeHtml(liveUser.getName())).append("</font>").append("&nbsp;&nbsp;")
                .append("&nbsp;<font color='#ffffff'>").append("获得PK胜利啦，欢呼庆祝起来！").append("</font>")
                .append("&nbsp;");
        return sb.toString();
    }

    /**
     * Entrance notice: the prefix 贵族, the shortened name in its own color, then 进入直播间. A null name
     * leaves that colored span empty.
     */
    public static String getCarHtml(LiveCar liveCar) {
        LiveUser liveUser = liveCar.getUser();
        StringBuffer sb = new StringBuffer();
        sb.append("贵族&nbsp;")
                .append("<font color='#bfffdb'>");
        if (liveUser.getName() == null) {
            sb.append("");
        } else {
            int length = liveUser.getName().length();
            String dealName = liveUser.getName();
            // Cuts the name to its first four chars before escaping, so an escaped entity such as
            // &amp; is never split. For example, "abcdef" shows as "abcd", and a name of four or
            // fewer chars shows whole.
            if (length > 4) {
                sb.append(escapeHtml(dealName.substring(0, 4)));
            } else {
                sb.append(escapeHtml(dealName));
            }
        }
        sb.append("</font>").append("&nbsp;")
                .append("进入直播间");
        return sb.toString();
    }

    /**
     * Labels fall back to an empty list when the user's list is null or empty. getNameLabelHtml
     * would skip images in either case, so the output is the same. The expression icon follows the
     * name prefix via getExpression, so getHmojiPlay must be non-null.
     */
    public static String getExpressionHtml(RoomExpression expression, boolean noLine) {
        UserInfoMsg infoMsg = expression.getUser();
        List<String> labels = new ArrayList<>();
        if (infoMsg.getLabelUrlList() != null && infoMsg.getLabelUrlList().size() != 0) {
            labels = infoMsg.getLabelUrlList();
        }
        StringBuffer sb = new StringBuffer();
        sb.append(getNameLabelHtml(infoMsg, labels, noLine)).
                append(getExpression(expression.getHmojiPlay().getIconUrl()));
        return sb.toString();
    }

    /**
     * Produces only the name prefix for a new-style expression message; no icon is added here.
     */
    public static String getExpressionNewHtml(RoomExpressionNew expressionNew, boolean noLine) {
        UserInfoMsg infoMsg = expressionNew.getUser();
        List<String> labels = new ArrayList<>();
        if (infoMsg.getLabelUrlList() != null && infoMsg.getLabelUrlList().size() != 0) {
            labels = infoMsg.getLabelUrlList();
        }
        StringBuffer sb = new StringBuffer();
        sb.append(getNameLabelHtml(infoMsg, labels, noLine));
        return sb.toString();
    }

    /**
     * Returns an img tag for the URL followed by a space. The URL is concatenated as given, and a
     * null URL becomes the text null through string concatenation.
     */
    public static String getExpression(String iconUrl) {
        return "<img " + "src='" + iconUrl + "'" + "'/>" + "&nbsp;";
    }

    /**
     * Host chat uses the same prefix-plus-escaped-text shape as ordinary chat.
     */
    public static String getHostChatHtml(LiveHostText liveHostText, boolean noLine) {
        LiveUser liveUser = liveHostText.getUser();
        List<String> labels = liveUser.getLabels();
        StringBuffer sb = new StringBuffer();
        sb.append(getNameLabelHtml(liveUser, labels, noLine)).
                append(liveHostText.getText() == null ? "" : escapeHtml(liveHostText.getText()));
        return sb.toString();
    }


    /**
     * Summarizes a team fight by comparing getWinTeam with the enum constant names. RED gives 红方胜利
     * with the red total first, BLUE gives 蓝方胜利 with the blue total first, and anything else gives
     * 平局 with an empty score. Example: BLUE, blue 300 and red 200 give 300：200, so the winning
     * side's total always leads.
     */
    public static String buildRoomFightEndResultPubText(RoomFightEndIM fightEndIM) {
        String winner;
        String score = "";
        if (RoomFightPart.RED.name().equals(fightEndIM.getWinTeam())) {
            winner = "红方胜利";
            score = fightEndIM.getRedTeamTotal() + "：" + fightEndIM.getBlueTeamTotal();
        } else if (RoomFightPart.BLUE.name().equals(fightEndIM.getWinTeam())) {
            winner = "蓝方胜利";
            score = fightEndIM.getBlueTeamTotal() + "：" + fightEndIM.getRedTeamTotal();
        } else {
            winner = "平局";
        }
        StringBuilder builder = new StringBuilder();

        // Only a win team equal to NONE's name gets the one-line result. A null or unrecognized
        // team reaches the else branch with 平局 and an empty score, so the full table prints with a
        // blank score.
        if (RoomFightPart.NONE.name().equals(fightEndIM.getWinTeam())) {
            builder.append("<font color='#FFFFFF'>").append("PK结果：").append("</font>").
                    append("<font color='#FFF000'>").append(winner).append("</font>");
        } else {
            // Rows are separated by <br />. The popular and MVP names are escaped, while the score
            // and the fixed labels are not. The last row is three numeric character references in
            // white.
            builder.append("<font color='#FFFFFF'>").append("PK结果：").append("</font>").
                    append("<font color='#FFF000'>").append(winner).append("</font>").append("<br />").
                    append("<font color='#FFFFFF'>").append("分数对比：").append("</font>").
                    append("<font color='#FFF000'>").append(score).append("</font>").append("<br />").
                    append("<font color='#FFFFFF'>").append("获胜选手：").append("</font>").
                    append("<font color='#FFF000'>").append(escapeHtml(fightEndIM.getPopularName())).append("</font>").append("<br />").
                    append("<font color='#FFFFFF'>").append("MVP：").append("</font>").
                    append("<font color='#FFF000'>").append(escapeHtml(fightEndIM.getMvpName())).append("</font>").append("<br />").
                    append("<font color='#FFFFFF'>").append("&#x1F389;&#x1F389;&#x1F389;").append("</font>");
        }
        return builder.toString();
    }
}
