// Stand-in for the IM SDK's NotificationAttachmentWithExtension: a notification attachment that subclasses extend with their own fields.
package com.netease.nimlib.sdk.msg.attachment;

public class NotificationAttachmentWithExtension extends NotificationAttachment {
}
