#!/usr/bin/env bash
# ModuleEmulatorStarter 模块 module_emu：每 2 秒输出平台/框架/服务调试开关
# 用法：module_emu.sh [start|stop|status|version|cfg|gc|grid|rcmd -G<k> <v>|help] [其他参数...]
exec "$(dirname "$0")/launch.sh" com.brilezo.platform.module.emu.ModuleEmulatorStarter module_emu "$@"
