#!/usr/bin/env bash
# JVMDemoStarter 模块 jvm_demo_1：一直运行，直到远程 stop
# 用法：jvm_demo_1.sh [start|stop|status|version|cfg|gc|grid|rcmd -G<k> <v>|help] [其他参数...]
exec "$(dirname "$0")/launch.sh" com.brilezo.platform.jvm.JVMDemoStarter jvm_demo_1 "$@"
