#!/usr/bin/env bash
# ManageClientStarter：按其配置（默认 module_emu）远程管理运行中的模块，如 manage_client.sh status
# 用法：manage_client.sh [start|stop|status|version|cfg|gc|grid|rcmd -G<k> <v>|help] [其他参数...]
exec "$(dirname "$0")/launch.sh" com.brilezo.platform.module.client.emu.ManageClientStarter manage_client "$@"
