#!/usr/bin/env bash
# SuicideStarter 模块 suicide：viability 秒内自行结束
# 用法：suicide.sh [start|stop|status|version|cfg|gc|grid|rcmd -G<k> <v>|help] [其他参数...]
exec "$(dirname "$0")/launch.sh" com.brilezo.platform.module.manage.suicide.SuicideStarter suicide "$@"
