#!/usr/bin/env bash
# 启动一个模块：launch.sh <StarterClass> <moduleId> [process] [其他参数...]
# process 默认为 start；其他参数原样交给 Launcher（如 -modulecfgpath、-deamon）。
# 类路径为 Maven 构建出的 target/classes 与 target/classpath.txt（mvn compile 生成）。
set -e
BIN="$(cd "$(dirname "$0")" && pwd)"
GAS_HOME="$(dirname "$BIN")"
ROOT="$(dirname "$GAS_HOME")"
STARTER="$1"; MODULE_ID="$2"; shift 2
PROCESS="${1:-start}"; [ $# -gt 0 ] && shift
# MMD 以 -deamon 启动的模块不读其控制台输出：转到 logs/<moduleId>.out，免得管道写满后模块阻塞
case " $* " in *" -deamon "*) mkdir -p "$ROOT/logs"; exec >>"$ROOT/logs/$MODULE_ID.out" 2>&1;; esac
exec java ${JAVA_OPTS:-} -cp "$ROOT/target/classes:$(cat "$ROOT/target/classpath.txt")" \
	com.brilezo.platform.Launcher -c "$STARTER" -process "$PROCESS" \
	-gashome "$GAS_HOME" -projecthome "$GAS_HOME/projects/std" -moduleid "$MODULE_ID" -loggercfgfile cfgs/log4j.xml "$@"
