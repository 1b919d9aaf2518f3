#!/usr/bin/env bash
# 模块管理中心 MMC：telnet 控制台（nc 127.0.0.1 14000）
# 用法：mmc.sh [start|stop|status|version|cfg|gc|grid|rcmd -G<k> <v>|help] [其他参数...]
exec "$(dirname "$0")/launch.sh" com.brilezo.platform.module.manage.center.telnet.MMCTelnetStarter mmc "$@"
